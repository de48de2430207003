package app.engine;

import app.engine.fg;

/**
 * Adds nothing to fg; it is only a distinct type.
 */
public final class EmptyFrame extends fg {}
