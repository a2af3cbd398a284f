/*
 * A command that takes no argument and returns no result.
 */
package com.obsavo.operators.actions;

public interface Action {
    void execute();
}
