#version 330 core
// Stand-in for the rendering addon: its opaque terrain vertex shader, cut down to what the plug-in patches.

in vec3 a_Position;
in vec4 a_Color;
in uint a_DrawId;

uniform mat4 u_ModelViewProjection;

out vec4 v_Color;
out float v_FragDistance;

vec3 _vert_position;
uint _draw_id;

void _vert_init() {
    _vert_position = a_Position;
    _draw_id = a_DrawId;
}

void main() {
    _vert_init();
    v_Color = a_Color;
    v_FragDistance = length(_vert_position);
    gl_Position = u_ModelViewProjection * vec4(_vert_position, 1.0);
}
