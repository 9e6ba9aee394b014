package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Small working replacement for the Nokia UI API's full-screen canvas, which no registry serves:
 * a Canvas that puts itself into full-screen mode.
 */
public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
