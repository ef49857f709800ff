/*
 * Makes a widget a container. Children receive input through ContainerEventHandler's default
 * dispatch, which reads the children list and the focus and dragging state kept here. Drawing goes
 * only to the renderables, in the order they were added. Subclasses add children while building
 * and can clear them to rebuild.
 */
package me.elrevan.chloride.forge.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

import org.jetbrains.annotations.Nullable;

/// A widget holding other widgets: input goes to the children, drawing to the renderable ones.
public abstract class AbstractParentWidget extends AbstractWidget implements ContainerEventHandler {
    /**
     * Every renderable is also here, because addRenderableChild adds to both lists; a child added
     * with addChild alone gets input but is never drawn.
     */
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private @Nullable GuiEventListener focusedChild;
    private boolean dragging;

    protected AbstractParentWidget(Dim2i dim) {
        super(dim);
    }

    protected <T extends GuiEventListener> T addChild(T child) {
        this.children.add(child);
        return child;
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableChild(T child) {
        this.renderables.add(child);
        return addChild(child);
    }

    /**
     * Dropping the focus reference keeps it from pointing at a child that is no longer in the
     * list.
     */
    protected void clearChildren() {
        this.children.clear();
        this.renderables.clear();
        this.focusedChild = null;
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        return this.children;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Later children draw over earlier ones.
        for (Renderable renderable : this.renderables) renderable.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    public @Nullable GuiEventListener m_7222_() {
        return this.focusedChild;
    }

    @Override
    public void m_7522_(@Nullable GuiEventListener child) {
        // Setting the same child again returns early, so its focus is not toggled off and on.
        if (this.focusedChild == child) return;
        if (this.focusedChild != null) this.focusedChild.m_93692_(false);
        if (child != null) child.m_93692_(true);
        this.focusedChild = child;
    }

    @Override
    public boolean m_7282_() {
        // The container's default drag handling reads and writes this flag between press, drag and
        // release.
        return this.dragging;
    }

    @Override
    public void m_7897_(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // These overrides route input to ContainerEventHandler's defaults, which dispatch to the
        // children; a subclass that overrides them should call super to keep its children
        // receiving input.
        return ContainerEventHandler.super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return ContainerEventHandler.super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return ContainerEventHandler.super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // AbstractWidget's own declaration would otherwise win over the interface default. This
        // override sends the one-axis call through mouseScrolled instead, so wheel input reaches
        // the children.
        return mouseScrolled(mouseX, mouseY, 0, delta);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Only the vertical amount is forwarded; horizontal scroll is dropped here.
        return ContainerEventHandler.super.m_6050_(mouseX, mouseY, vertical);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return ContainerEventHandler.super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return ContainerEventHandler.super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return ContainerEventHandler.super.m_5534_(codePoint, modifiers);
    }
}
