/*
 * A builder for one reflective method call. The constructor takes the target and method name,
 * forStaticClass switches to a static call on the given class, and addParam appends a declared
 * type and its value in matching order. invoke then resolves the method through ReflectionHelper
 * and calls it.
 */
package com.appnext.appnextsdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectiveCall{

    private final Object target;
    private final String methodName;
    private List paramTypes;
    private List paramValues;
    private Class targetClass;
    private boolean staticCall;
    private boolean accessible;


    public ReflectiveCall(Object target, String methodName){
        this.target = target;
        this.methodName = methodName;
        this.paramTypes = new ArrayList();
        this.paramValues = new ArrayList();
        // With a null target and no forStaticClass call, targetClass stays null and findMethod
        // throws NoSuchMethodException.
        this.targetClass = target != null ? target.getClass() : null;
    }

    public ReflectiveCall forStaticClass(Class cls){
        staticCall = true;
        targetClass = cls;
        return this;
    }

    public ReflectiveCall addParam(Class type, Object value){
       paramTypes.add(type);
       paramValues.add(value);
       return this;
    }

    public Object invoke() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
        Class[] types = new Class[paramTypes.size()];
        // Declared types must match the method exactly, so a boxed type will not match a primitive
        // parameter.
        types = (Class[]) paramTypes.toArray(types);
        Method method = ReflectionHelper.findMethod(targetClass, methodName,types);
        if((accessible)){
            method.setAccessible(true);
        }
        Object[] params = paramValues.toArray();
        if(staticCall){
           return method.invoke(null, params);
        }else {
            return method.invoke(target, params);
        }
    }
}
