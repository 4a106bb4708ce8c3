// Stand-in for Minecraft 1.20.1, not the game itself: a real GLFW window, with no OpenGL context.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    private final long handle;
    private final int width, height, guiScale;
    private String title = "Minecraft 1.20.1";

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: the game window needs an X display (run under xvfb-run)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, title, 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open the game window");
        GLFW.glfwSetWindowPos(handle, 0, 0);
        GLFW.glfwShowWindow(handle);
        GLFW.glfwFocusWindow(handle);
    }

    public long m_85439_() {
        return handle;
    }

    public int m_85445_() {
        // Integer division rounds down here, whereas the game's scaled width rounds any remainder
        // up; 854 over 2 gives 427 either way.
        return width / guiScale;
    }

    public int m_85446_() {
        return height / guiScale;
    }

    public int getGuiScale() {
        return guiScale;
    }

    public void m_85422_(String title) {
        this.title = title;
        GLFW.glfwSetWindowTitle(handle, title);
    }

    public String getTitle() {
        return title;
    }
}
