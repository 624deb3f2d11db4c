package app.service;

/**
 * An action that runs when executed.
 */
public abstract class Action {
    public abstract void execute();
}
