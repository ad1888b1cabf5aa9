/*
 * Immutable holder of a single int position, set once in the constructor.
 */
package com.alvatec.farmuser.data;

public final class InstructionCheckEvent {

    private final int position;

    public final int getPosition() {
        return this.position;
    }

    public InstructionCheckEvent(int position) {
        this.position = position;
    }
}
