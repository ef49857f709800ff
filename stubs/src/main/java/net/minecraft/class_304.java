// Stand-in for the game: a key binding; whether it is held is a plain field.
package net.minecraft;

public class class_304 {
    private final String name;
    private final int code;
    private final String category;
    public boolean pressed;

    public class_304(String name, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    /** isPressed */
    public boolean method_1434() { return pressed; }
    /** getTranslationKey */
    public String method_1431() { return name; }
    /** getCategory */
    public String method_1423() { return category; }
}
