package org.talvatec.superluckyblock;

// Uses the value's metamethod when present, then its fallback value, and otherwise the value's own string form.
public final class MetaTableLookup extends SingleArgFunction {
   @Override
   public ActionWrapper lookup(ActionWrapper key) {
      ActionWrapper h = key.getMetaTag(METATAG_KEY);
      if (!h.isNil()) {
         return h.call(key);
      }
      ActionWrapper m = key.getNameValue();
      if (!m.isNil()) {
         return m;
      }
      return wrapString(key.toJavaString());
   }
}
