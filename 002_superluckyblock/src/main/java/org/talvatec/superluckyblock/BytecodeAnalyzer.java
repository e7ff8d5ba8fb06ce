/*
 * Acts as the interpreter's debug locator. bind installs a table of debug functions into an
 * environment and stores the parser so the callbacks can reach the interpreter. onStep, onCall,
 * finishFrame and onFunction update a ContextStack kept per interpreter and then fire hook events
 * through the WorkerThread's context. fire sets state.started while a hook runs, and each of those
 * four callbacks returns at once while it is set, so code run by a hook does not trigger hooks
 * again. The static helpers read a prototype's instruction array backwards from a pc to work out a
 * name for a register, a constant or an upvalue.
 */
package org.talvatec.superluckyblock;

public class BytecodeAnalyzer extends BaseRegistry {
   /**
    * Set only by bind. getState and every callback dereference it, so calling them before bind
    * throws a NullPointerException.
    */
   public ScriptParser context;
   /**
    * These event slots are all assigned in the static block at the end of the class.
    */
   public static final Slot2 START_EVENT;
   private static final Slot2 DEFAULT_SLOT;
   private static final Slot2 CANCEL_EVENT;
   public static final Slot2 CALL_EVENT;
   private static final Slot2 DEPTH_EVENT;
   public static final Slot2 HOOK_EVENT;
   private static final Slot2 FLAG_EVENT;
   public static final Slot2 COUNT_EVENT;
   private static final Slot2 STEP_EVENT;
   public static final Slot2 INIT_EVENT;
   public static final Slot2 MESSAGE_EVENT;
   public static final Slot2 EXIT_EVENT;
   public static final Slot2 NEXT_EVENT;
   public static final Slot2 RETURN_EVENT;
   public static final Slot2 ERROR_EVENT;
   public static final Slot2 QUEUE_EVENT;
   public static final Slot2 ATTACH_EVENT;
   public static final Slot2 OUTPUT_EVENT;
   public static final Slot2 BREAK_EVENT;
   public static final Slot2 HALT_EVENT;
   /**
    * Both flags become true only when the system property read in the static block exists.
    */
   public static boolean traceEnabled = false;
   public static boolean debugEnabled = false;

   // Returns the index of the last instruction before limit that writes the given register, or -1.
   public static int findIndex(EntityData prototype, int limit, int register) {
      // Stays -1 unless some instruction before limit writes the register. Later matches overwrite
      // earlier ones, so the last writer wins.
      int found = -1;

      for(int pc = 0; pc < limit; ++pc) {
         int instruction = prototype.code[pc];
         int opcode = Instruction.opcode(instruction);
         int target = Instruction.argA(instruction);
         switch(opcode) {
         case 4:
            int count = Instruction.argB(instruction);
            // Matches a whole register range. For example, target 3 and B 2 cover registers 3, 4
            // and 5.
            if(target <= register && register <= target + count) {
               found = pc;
            }
            break;
         case 23:
            int jump = Instruction.argSBx(instruction);
            int destination = pc + 1 + jump;
            // Only forward jumps that land at or before limit are followed. For example, at pc 5
            // with sBx 3, the destination is 9, pc becomes 8, and the loop's ++pc resumes at 9.
            // Backward jumps and jumps past limit are scanned straight through.
            if(pc < destination && destination <= limit) {
               pc += jump;
            }
            break;
         case 27:
            if(register == target) {
               found = pc;
            }
            break;
         case 29:
         case 30:
            // Every register from target upward counts as written by these two opcodes.
            if(register >= target) {
               found = pc;
            }
            break;
         case 34:
            // Only registers from target+2 upward count as written here.
            if(register >= target + 2) {
               found = pc;
            }
            break;
         case 36:
            // When the 9-bit field at bit 14 is zero, the next code word is skipped so it is not
            // decoded as an instruction.
            if((instruction >> 14 & 511) == 0) {
               ++pc;
            }
            break;
         default:
            if(Instruction.setsRegisterA(opcode) && register == target) {
               found = pc;
            }
         }
      }

      return found;
   }

   public static NameInfo describeFrame(StackFrame frame) {
      if(!frame.function.isClosure()) {
         // Functions that are not closures have no bytecode to inspect, so only their display name
         // is used.
         return new NameInfo(frame.function.getDisplayName(), StringDecoder.decode(""));
      } else {
         EntityData prototype = frame.function.checkClosure().prototype;
         int pc = frame.pc;
         int instruction = prototype.code[pc];
         Slot2 event;
         // The name comes from the instruction at the frame's current pc. Opcodes not listed here
         // return null, so callers must handle a null result.
         switch(Instruction.opcode(instruction)) {
         case 6:
         case 7:
         case 12:
            event = ActionWrapper.INDEX;
            break;
         case 8:
         case 10:
            event = ActionWrapper.NEWINDEX;
            break;
         case 13:
            event = ActionWrapper.ADD;
            break;
         case 14:
            event = ActionWrapper.SUB;
            break;
         case 15:
            event = ActionWrapper.MUL;
            break;
         case 16:
            event = ActionWrapper.DIV;
            break;
         case 17:
            event = ActionWrapper.MOD;
            break;
         case 18:
            event = ActionWrapper.POW;
            break;
         case 19:
            event = ActionWrapper.UNM;
            break;
         case 21:
            event = ActionWrapper.LEN;
            break;
         case 22:
            event = ActionWrapper.CONCAT;
            break;
         case 24:
            event = ActionWrapper.EQ;
            break;
         case 25:
            event = ActionWrapper.LT;
            break;
         case 26:
            event = ActionWrapper.LE;
            break;
         case 29:
         case 30:
            // For these opcodes the name is derived from the register in argA via describeEntry.
            return describeEntry(prototype, pc, Instruction.argA(instruction));
         case 34:
            return new NameInfo(StringDecoder.decode(""), StringDecoder.decode(""));
         default:
            return null;
         }

         return new NameInfo(event.toJavaString(), StringDecoder.decode(""));
      }
   }

   public void onStep(int pc, ArgList args, int top) {
      WorkerThread state;
      // This returns before any stack tracking while a hook is already running.
      if((state = this.context.interpreter.state).started) {
         return;
      }

      // The stack is updated even when no hook context is set. Only the event firing below depends
      // on a context.
      this.getState().applyTo(pc, args, top);
      if(state.context == null) {
         return;
      }

      if(state.maxWait > 0) {
         ++state.waitCount;
         // Fires every maxWait steps. With maxWait 3, it fires when waitCount reaches 3, 6, 9 and
         // so on.
         if(state.waitCount % state.maxWait == 0) {
            this.fire(state, STEP_EVENT, NONE);
         }
      }

      if(state.finished) {
         int depth;
         // DEPTH_EVENT fires only when the value from peekValue differs from the one last
         // recorded, and the new value is stored first.
         if((depth = this.getState().peekValue()) != state.depth) {
            state.depth = depth;
            this.fire(state, DEPTH_EVENT, ActionWrapper.fromInt(depth));
         }
      }
   }

   public ContextStack getOrCreateState(BaseValue owner) {
      if(owner.debugState == null) {
         // Lazily creates one stack per owner. The cast below assumes any existing debugState is a
         // ContextStack.
         owner.debugState = new ContextStack();
      }

      return (ContextStack)owner.debugState;
   }

   public ActionWrapper bind(ActionWrapper name, ActionWrapper environment) {
      // The parser and its interpreter become reachable by the callbacks from here on, and this
      // object is registered as its locator.
      this.context = environment.checkParser();
      this.context.locator = this;
      LuaTable table;
      (table = new LuaTable()).set(StringDecoder.decode(""), new ValueFunction());
      table.set(StringDecoder.decode(""), new HookGetFunction(this));
      table.set(StringDecoder.decode(""), new InfoFunction(this));
      table.set(StringDecoder.decode(""), new TileLookupFunction(this));
      table.set(StringDecoder.decode(""), new MetatableGetFunction());
      table.set(StringDecoder.decode(""), new RegistryFunction(this));
      table.set(StringDecoder.decode(""), new UpvalueGetFunction());
      table.set(StringDecoder.decode(""), new UserValueGetFunction());
      table.set(StringDecoder.decode(""), new FlagsSetter(this));
      table.set(StringDecoder.decode(""), new LocalSetFunction(this));
      table.set(StringDecoder.decode(""), new ValueBinder());
      table.set(StringDecoder.decode(""), new UpvalueSetFunction());
      table.set(StringDecoder.decode(""), new AssignFieldsFunction());
      table.set(StringDecoder.decode(""), new MessageFormatter(this));
      table.set(StringDecoder.decode(""), new UpvalueIdFunction());
      table.set(StringDecoder.decode(""), new ArrayElementCopy());
      environment.set(StringDecoder.decode(""), table);
      // The table is stored a second time in a nested field, but only when that other environment
      // entry is not nil.
      if(!environment.get(StringDecoder.decode("")).isNil()) {
         environment.get(StringDecoder.decode("")).get(StringDecoder.decode("")).set(StringDecoder.decode(""), table);
      }

      return table;
   }

   public void onCall(ClosureValue closure, ArgList args, ActionWrapper[] stack) {
      WorkerThread state;
      if((state = this.context.interpreter.state).started) {
         return;
      }

      // The call is recorded before the hook fires, so a hook sees the new frame.
      this.getState().handle(closure, args, stack);
      if(state.cancelled) {
         this.fire(state, CANCEL_EVENT, NONE);
      }
   }

   public void finishFrame() {
      WorkerThread state;
      if((state = this.context.interpreter.state).started) {
         return;
      }

      // The frame is popped before FLAG_EVENT fires.
      this.getState().pop();
      if(state.flagged) {
         this.fire(state, FLAG_EVENT, NONE);
      }
   }

   public void onFunction(AbstractFunction function) {
      WorkerThread state;
      if((state = this.context.interpreter.state).started) {
         return;
      }

      this.getState().sendTo(function);
      if(state.cancelled) {
         this.fire(state, CANCEL_EVENT, NONE);
      }
   }

   public String getString(int index) {
      return this.getState().describe(index);
   }

   public static void require(boolean condition) {
      if(!condition) {
         throw new RuntimeException(StringDecoder.decode(""));
      }
   }

   public static NameInfo describeEntry(EntityData prototype, int pc, int register) {
      Slot2 localName;
      // Register numbers are 0-based but getLocalName takes a 1-based index, hence register + 1. A
      // named local valid at pc wins over any bytecode analysis.
      if((localName = prototype.getLocalName(register + 1, pc)) != null) {
         return new NameInfo(localName.toJavaString(), StringDecoder.decode(""));
      }

      int setter;
      if((setter = findIndex(prototype, pc, register)) != -1) {
         int instruction = prototype.code[setter];
         switch(Instruction.opcode(instruction)) {
         case 0: {
            int target = Instruction.argA(instruction);
            int source;
            // Follows a register copy to its source. The recursive call scans only instructions
            // before setter, so each level looks at a shorter prefix.
            if((source = Instruction.argB(instruction)) < target) {
               return describeEntry(prototype, setter, source);
            }
            break;
         }
         case 1:
         case 2: {
            // Opcode 1 carries the constant index in Bx. Opcode 2 takes it from the Ax field of
            // the following code word.
            int constant = Instruction.opcode(instruction) == 1?Instruction.argBx(instruction):Instruction.argAx(prototype.code[setter + 1]);
            if(prototype.constants[constant].isStringValue()) {
               Slot2 name = prototype.constants[constant].checkStringValue();
               return new NameInfo(name.toJavaString(), StringDecoder.decode(""));
            }
            break;
         }
         case 5: {
            int upvalue;
            // An upvalue index outside upvalueInfo falls back to DEFAULT_SLOT.
            Slot2 name = (upvalue = Instruction.argB(instruction)) < prototype.upvalueInfo.length?prototype.upvalueInfo[upvalue].name:DEFAULT_SLOT;
            return new NameInfo(name.toJavaString(), StringDecoder.decode(""));
         }
         case 6:
         case 7: {
            int key = Instruction.argC(instruction);
            int table = Instruction.argB(instruction);
            // Opcode 7 names the table from a local register, and opcode 6 names it from an
            // upvalue. The second NameInfo field is chosen by whether that name matches ENV_NAME.
            Slot2 tableName = Instruction.opcode(instruction) == 7?prototype.getLocalName(table + 1, setter):(table < prototype.upvalueInfo.length?prototype.upvalueInfo[table].name:DEFAULT_SLOT);
            Slot2 keyName = resolveSlot(prototype, key);
            return new NameInfo(keyName.toJavaString(), tableName != null && tableName.matches(ENV_NAME)?StringDecoder.decode(""):StringDecoder.decode(""));
         }
         case 12: {
            Slot2 name = resolveSlot(prototype, Instruction.argC(instruction));
            return new NameInfo(name.toJavaString(), StringDecoder.decode(""));
         }
         default:
            break;
         }
      }

      return null;
   }

   public static Slot2 resolveSlot(EntityData prototype, int operand) {
      // Only an operand that refers to a string constant gives a real name. Register operands and
      // non-string constants yield DEFAULT_SLOT.
      return Instruction.isConstant(operand) && prototype.constants[Instruction.constantIndex(operand)].isStringValue()?prototype.constants[Instruction.constantIndex(operand)].checkStringValue():DEFAULT_SLOT;
   }

   public void fire(WorkerThread state, ActionWrapper event, ActionWrapper argument) {
      // Does nothing when no hook context is set or a hook is already running.
      if(!state.started && state.context != null) {
         state.started = true;

         try {
            state.context.bind(event, argument);
         } catch (FailException failure) {
            // FailException passes through unchanged, while any other RuntimeException from the
            // hook is wrapped in a FailException.
            throw failure;
         } catch (RuntimeException exception) {
            throw new FailException(exception);
         } finally {
            // Runs even when the hook throws, so later callbacks are not left suppressed.
            state.started = false;
         }

      }
   }

   public ContextStack getState() {
      // State is keyed on the interpreter object, so every analyzer bound to the same interpreter
      // shares one ContextStack.
      return this.getOrCreateState(this.context.interpreter);
   }

   public static Slot2 findSlot(ClosureValue closure, int index) {
      // index is 1-based and must lie within the closure's upvalues, otherwise the result is null.
      if(closure.upvalues != null && index > 0 && index <= closure.upvalues.length) {
         // Without a recorded name, a slot is built from a decoded prefix plus the number. For
         // example, index 3 with only two upvalueInfo entries yields the prefix followed by 3.
         return closure.prototype.upvalueInfo != null && index <= closure.prototype.upvalueInfo.length?closure.prototype.upvalueInfo[index - 1].name:Slot2.valueOf(StringDecoder.decode("") + index);
      } else {
         return null;
      }
   }

   static {
      boolean present;
      try {
         // If getProperty throws, the exception is ignored and the flag keeps its false default.
         present = null != System.getProperty(StringDecoder.decode(""));
         traceEnabled = present;
      } catch (Exception ignored) {
      }

      try {
         present = null != System.getProperty(StringDecoder.decode(""));
         debugEnabled = present;
      } catch (Exception ignored) {
      }

      START_EVENT = valueOf(StringDecoder.decode(""));
      DEFAULT_SLOT = valueOf(StringDecoder.decode(""));
      CANCEL_EVENT = valueOf(StringDecoder.decode(""));
      DEPTH_EVENT = valueOf(StringDecoder.decode(""));
      STEP_EVENT = valueOf(StringDecoder.decode(""));
      FLAG_EVENT = valueOf(StringDecoder.decode(""));
      COUNT_EVENT = valueOf(StringDecoder.decode(""));
      ATTACH_EVENT = valueOf(StringDecoder.decode(""));
      MESSAGE_EVENT = valueOf(StringDecoder.decode(""));
      HOOK_EVENT = valueOf(StringDecoder.decode(""));
      EXIT_EVENT = valueOf(StringDecoder.decode(""));
      CALL_EVENT = valueOf(StringDecoder.decode(""));
      RETURN_EVENT = valueOf(StringDecoder.decode(""));
      ERROR_EVENT = valueOf(StringDecoder.decode(""));
      NEXT_EVENT = valueOf(StringDecoder.decode(""));
      BREAK_EVENT = valueOf(StringDecoder.decode(""));
      HALT_EVENT = valueOf(StringDecoder.decode(""));
      QUEUE_EVENT = valueOf(StringDecoder.decode(""));
      INIT_EVENT = valueOf(StringDecoder.decode(""));
      OUTPUT_EVENT = valueOf(StringDecoder.decode(""));
   }
}
