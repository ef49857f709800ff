// Stand-in for the game: translations. None are loaded, so a key reads as itself, with its arguments in brackets.
package net.minecraft.client.resources.language;

import java.util.Arrays;
import java.util.stream.Collectors;

public class I18n {
    public static String m_118938_(String key, Object... args) {
        return args.length == 0 ? key : Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", key + "(", ")"));
    }
}
