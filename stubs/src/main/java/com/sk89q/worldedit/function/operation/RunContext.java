// Stand-in for WorldEdit's RunContext: what an operation is told when it is resumed.
package com.sk89q.worldedit.function.operation;

public class RunContext {

    public boolean shouldContinue() {
        return true;
    }
}
