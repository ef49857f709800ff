// Stand-in for the game: ProfilerFiller (numbered names).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_3695 {
    public final Deque<String> stack = new ArrayDeque<>();

    public void method_15396(String name) { stack.push(name); }
    public void method_15407() { stack.pop(); }
}
