package app.engine;

import app.engine.Frame;

/**
 * Adds nothing to Frame; it is only a distinct type.
 */
public final class EmptyFrame extends Frame {}
