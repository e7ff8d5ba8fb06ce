/*
 * Wraps one int as a dynamic value. Mixed-type arithmetic and comparison work by double dispatch:
 * methods such as addTo, subtractFrom, multiplyBy, raisedTo and remainderBy call back into the
 * other operand with this int, so the other operand picks the result type. Int results that might
 * overflow are computed in long and passed to ofLong, which keeps an IntValue when the result fits
 * and otherwise builds a DoubleValue. Values from -256 through 255 come from a shared cache, and
 * comparisons answer with the shared TRUE and FALSE values.
 */
package org.talvatec.superluckyblock;

public class IntValue extends NumberValue {
   
   /**
    * Immutable once constructed, which lets cached instances be shared freely.
    */
   public final int value;
   
   // Shared instances for the values -256..255
   private static final IntValue[] cache = new IntValue[512];
   
   static {
      for (int k = 0; k < 512; k++) {
         // Slot k holds the value k - 256, so slot 0 is -256 and slot 511 is 255.
         cache[k] = new IntValue(k - 256);
      }
   }
   
   public ActionWrapper divide(double divisor) {
      return DoubleValue.divide(value, divisor);
   }
   
   public char toChar() {
      return (char) value;
   }
   
   public boolean lessOrEqual(double other) {
      return value <= other;
   }
   
   public ActionWrapper power(int exponent) {
      return PowerFunctions.powerValue((double) value, (double) exponent);
   }
   
   /**
    * Double dispatch: the multiplicand's own multiply(int) decides whether the product stays an
    * int.
    */
   public ActionWrapper multiplyBy(ActionWrapper multiplicand) {
      return multiplicand.multiply(value);
   }
   
   public ActionWrapper ifGreaterThan(double other) {
      return value > other ? TRUE : FALSE;
   }
   
   public ActionWrapper divideInto(double dividend) {
      return DoubleValue.divide(dividend, value);
   }
   
   /**
    * The exponent chooses how to raise this base; an IntValue exponent ends in PowerFunctions with
    * both sides as doubles.
    */
   public ActionWrapper raisedTo(ActionWrapper exponent) {
      return exponent.powerBase(value);
   }
   
   public static IntValue of(int i) {
      // of(7) returns cache[263], but of(300) allocates a new object, so two equal numbers may be
      // different objects; compare them with equals.
      return i <= 255 && i >= -256 ? cache[i + 256] : new IntValue(i);
   }
   
   public ActionWrapper ifAtLeast(double other) {
      return value >= other ? TRUE : FALSE;
   }
   
   public boolean isAtLeast(int other) {
      return value >= other;
   }
   
   public int checkInt() {
      return value;
   }
   
   public ActionWrapper ifOtherGreater(ActionWrapper other) {
      return other.isGreaterThan(value) ? TRUE : FALSE;
   }
   
   public boolean isNumeric() {
      return true;
   }
   
   public boolean isLessThan(int other) {
      return value < other;
   }
   
   public long longValue() {
      return value;
   }
   
   public boolean isOtherLessThan(ActionWrapper other) {
      return other.isLessThan(value);
   }
   
   public ActionWrapper ifAtLeast(int other) {
      return value >= other ? TRUE : FALSE;
   }
   
   public int toInt() {
      return value;
   }
   
   public boolean equalsOther(ActionWrapper other) {
      return other.equalsInt(value);
   }
   
   public ActionWrapper negate() {
      // Negating Integer.MIN_VALUE as an int would wrap back to itself, but in long it gives
      // 2147483648, which does not fit, so ofLong returns a double value.
      return ofLong(-((long) value));
   }
   
   public ActionWrapper ifOtherAtMost(ActionWrapper other) {
      return other.isAtMost(value) ? TRUE : FALSE;
   }
   
   public boolean isEqualTo(double other) {
      return value == other;
   }
   
   public ActionWrapper powerBase(int base) {
      return PowerFunctions.powerValue((double) base, (double) value);
   }
   
   public static int identity(int i) {
      return i;
   }
   
   public ActionWrapper ifOtherEquals(ActionWrapper other) {
      return other.equalsInt(value) ? TRUE : FALSE;
   }
   
   public ActionWrapper powerOf(double power) {
      return PowerFunctions.powerValue((double) value, power);
   }
   
   public short shortValue() {
      return (short) value;
   }
   
   public Slot2 toSlotNumber() {
      // Produces the decimal text of the number, e.g. 42 gives "42".
      return valueOf(String.valueOf(value));
   }
   
   public String optString(String fallback) {
      // The fallback is ignored because an int always has a string form; optDouble, optLong,
      // optInt and optSlot follow the same rule.
      return Integer.toString(value);
   }
   
   public boolean isOtherAtMost(ActionWrapper other) {
      return other.isAtMost(value);
   }
   
   public Slot2 asSlotText() {
      return Slot2.of(Integer.toString(value));
   }
   
   public boolean isAtMost(int other) {
      return value <= other;
   }
   
   public ActionWrapper subtractFrom(ActionWrapper other) {
      // For an IntValue argument, a.subtractFrom(b) yields a minus b: 7.subtractFrom(3) calls
      // 3.reverseSubtract(7), which computes 7 - 3 = 4.
      return other.reverseSubtract(value);
   }
   
   public ActionWrapper reverseSubtract(int sub) {
      // Long arithmetic keeps the exact difference: Integer.MIN_VALUE minus 1 gives -2147483649,
      // which ofLong turns into a double value.
      return ofLong(((long) sub) - value);
   }
   
   public ActionWrapper powerInto(double base) {
      return PowerFunctions.powerValue(base, value);
   }
   
   public ActionWrapper add(int base) {
      // 2147483647 + 1 gives 2147483648 in long, which becomes a double value rather than wrapping
      // to a negative int.
      return ofLong((long) base + value);
   }
   
   public int hashCode() {
      // Equal values give equal hashes, consistent with equals.
      return value;
   }
   
   public IntValue canonical(IntValue generic) {
      // An IntValue is already in its canonical form, so the argument is ignored.
      return this;
   }
   
   public ActionWrapper ifLessThan(int other) {
      return value < other ? TRUE : FALSE;
   }
   
   public ActionWrapper addTo(ActionWrapper left) {
      return left.add(value);
   }
   
   public ActionWrapper remainder(int divisor) {
      return DoubleValue.modulo(value, divisor);
   }
   
   public boolean isOtherGreater(ActionWrapper other) {
      return other.isGreaterThan(value);
   }
   
   public boolean isIntegral() {
      return true;
   }
   
   public double doubleValue() {
      return value;
   }
   
   public ActionWrapper plus(double addend) {
      // The sum is built by DoubleValue.of, even when both operands are whole.
      return DoubleValue.of(addend + value);
   }
   
   public double optDouble(double fallback) {
      return value;
   }
   
   public boolean isGreaterThan(double other) {
      return value > other;
   }
   
   public ActionWrapper remainderOf(double divisor) {
      return DoubleValue.modulo(value, divisor);
   }
   
   public ActionWrapper divideByInt(int divisor) {
      return DoubleValue.divide(value, divisor);
   }
   
   public double toDouble() {
      return value;
   }
   
   public ActionWrapper remainderBy(ActionWrapper divisor) {
      // 7.remainderBy(3) calls 3.remainderFrom(7.0), which computes DoubleValue.modulo(7.0, 3).
      return divisor.remainderFrom((double) value);
   }
   
   public IntValue(int i) {
      value = i;
   }
   
   public String toPlainString() {
      return String.valueOf(value);
   }
   
   public boolean isWhole() {
      return true;
   }
   
   public boolean isGreaterThan(int other) {
      return value > other;
   }
   
   public ActionWrapper quotientOf(ActionWrapper divisor) {
      // a.quotientOf(b) calls b.divideInto(a), so an IntValue b yields a divided by b.
      return divisor.divideInto((double) value);
   }
   
   public ActionWrapper minusInt(int subtrahend) {
      return DoubleValue.ofInt(value - subtrahend);
   }
   
   public ActionWrapper ifAtMost(double other) {
      return value <= other ? TRUE : FALSE;
   }
   
   public long optLong(long fallback) {
      return value;
   }
   
   public boolean equals(Object other) {
      // Only another IntValue with the same int counts as equal; a numerically equal value of
      // another class does not.
      if (other instanceof IntValue) {
         if (((IntValue) other).value == value) return true;
         return false;
      }
      return false;
   }
   
   public float floatValue() {
      return value;
   }
   
   public int optInt(int fallback) {
      return value;
   }
   
   public byte toByte() {
      return (byte) value;
   }
   
   public boolean isExact() {
      return true;
   }
   
   public boolean isAtLeastOther(ActionWrapper other) {
      return other.isAtLeast(value);
   }
   
   public long toLong() {
      return value;
   }
   
   public boolean equalsInt(int other) {
      return value == other;
   }
   
   public Slot2 optSlot(Slot2 fallback) {
      return Slot2.of(Integer.toString(value));
   }
   
   public ActionWrapper remainderFrom(double dividend) {
      return DoubleValue.modulo(dividend, value);
   }
   
   public boolean isAtLeast(double other) {
      return value >= other;
   }
   
   public boolean isLessThan(double other) {
      return value < other;
   }
   
   public ActionWrapper multiply(int multiplicand) {
      // 65536 * 65536 is 4294967296 in long, which does not fit an int, so the product becomes a
      // double value.
      return ofLong(((long) multiplicand) * value);
   }
   
   public ActionWrapper toStringValue() {
      return Slot2.of(Integer.toString(value));
   }
   
   // Uses an int value when the long fits, otherwise a double value
   public static NumberValue ofLong(long n) {
      // The cast keeps only the low 32 bits, so the cast value equals n exactly when n fits an
      // int: 100 maps to cache[356], while 4294967296 casts to 0 and falls through to the double
      // branch.
      int i = (int) n;
      if (n == i) {
         return i <= 255 && i >= -256 ? IntValue.cache[i + 256] : new IntValue(i);
      }
      return DoubleValue.of((double) n);
   }
   
   public ActionWrapper ifOtherAtLeast(ActionWrapper other) {
      return other.isAtLeast(value) ? TRUE : FALSE;
   }
   
   public ActionWrapper ifGreaterThan(int other) {
      return value > other ? TRUE : FALSE;
   }
   
   public ActionWrapper ifOtherLessThan(ActionWrapper other) {
      return other.isLessThan(value) ? TRUE : FALSE;
   }
   
   public ActionWrapper subtract(double other) {
      return DoubleValue.of(value - other);
   }
   
   public boolean matches(ActionWrapper other) {
      return other.equalsInt(this.value);
   }
   
   public ActionWrapper ifAtMost(int other) {
      return value <= other ? TRUE : FALSE;
   }
   
   public String toDecimalString() {
      return Integer.toString(value);
   }
   
   public ActionWrapper multiply(double multiplicand) {
      return DoubleValue.of(multiplicand * value);
   }
   
   public ActionWrapper ifLessThan(double other) {
      return value < other ? TRUE : FALSE;
   }
   
   public int compareText(Slot2 other) {
      // Comparing a number with text is reported through raiseError; the 0 is returned only if
      // that call comes back.
      raiseError(StringDecoder.decode(""));
      return 0;
   }
   
   public ActionWrapper subtractFrom(double other) {
      return DoubleValue.of(other - value);
   }
   
   public IntValue self() {
      return this;
   }
}
