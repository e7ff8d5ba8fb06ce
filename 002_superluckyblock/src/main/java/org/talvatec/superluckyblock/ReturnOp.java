package org.talvatec.superluckyblock;

public class ReturnOp extends AbstractTypeConverter {
    
    public ArgList toTarget(ArgList args) {
        // Stores argument 2, or NIL when that argument is nil
        args.getContext().getState().setHandler(
                args.arg(2).isNil()
                        ? NIL
                        : args.arg(2).checkHandler()
                
                );
        
        return NONE;
    }
}
