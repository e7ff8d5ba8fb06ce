/*
 * Wraps any object in a WrappedObject; outside code can construct one only by passing a
 * FactoryAccessToken.
 */
package org.talvatec.superluckyblock;

public final class ObjectWrapperFactory implements Deserializer {
   private ObjectWrapperFactory() {
   }

   public ActionWrapper wrap(Object object$) {
      return new WrappedObject(object$);
   }

   public ObjectWrapperFactory(FactoryAccessToken token$) {
      this();
   }
}
