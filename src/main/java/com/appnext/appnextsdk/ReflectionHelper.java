package com.appnext.appnextsdk;

import java.lang.reflect.Method;

public class ReflectionHelper {
	    /**
	     * getDeclaredMethod only sees one class, but it includes non-public methods, so the walk
	     * climbs superclasses. Parameter types must match exactly.
	     */
	    public static Method findMethod(Class clazz, String m, Class... cls) throws NoSuchMethodException{
	        Class cl = clazz;
	        while (cl != null) {
	            try {
	                return cl.getDeclaredMethod(m, cls);
	            } catch (NoSuchMethodException ex) {
	            }
	            cl = cl.getSuperclass();
	        }
	        throw new NoSuchMethodException();
	    }
}
