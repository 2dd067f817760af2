/*
 * Finds a declared method of any visibility by its exact parameter types, starting at the given
 * class and walking up through its superclasses. It throws NoSuchMethodException once the chain
 * runs out.
 */
package com.appnext.appnextsdk;

import java.lang.reflect.Method;

public class ReflectionHelper {
	    public static Method findMethod(Class clazz, String methodName, Class... parameterTypes) throws NoSuchMethodException{
	        Class current = clazz;
	        while (current != null) {
	            try {
	                return current.getDeclaredMethod(methodName, parameterTypes);
	            } catch (NoSuchMethodException ex) {
	            }
	            current = current.getSuperclass();
	        }
	        throw new NoSuchMethodException();
	    }
}
