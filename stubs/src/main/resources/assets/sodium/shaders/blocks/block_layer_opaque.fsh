#version 330 core
// Stand-in for the rendering addon: its opaque terrain fragment shader, cut down to what the plug-in patches.

in vec4 v_Color;
in float v_FragDistance;

uniform vec4 u_FogColor;
uniform float u_FogStart;
uniform float u_FogEnd;

out vec4 fragColor;

vec4 _linearFog(vec4 color, float distance, vec4 fogColor, float start, float end) {
    float factor = clamp((distance - start) / (end - start), 0.0, 1.0);
    return vec4(mix(color.rgb, fogColor.rgb, factor * fogColor.a), color.a);
}

void main() {
    vec4 diffuseColor = v_Color;
    fragColor = _linearFog(diffuseColor, v_FragDistance, u_FogColor, u_FogStart, u_FogEnd);
}
