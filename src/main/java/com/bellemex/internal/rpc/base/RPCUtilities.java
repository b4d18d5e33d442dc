/*
 * Helpers for RPC reflection: they map RPC parameter type enums to the Java classes used for
 * method lookup and join argument arrays.
 */
package com.bellemex.internal.rpc.base;

import com.bellemex.internal.rpc.classrepresentation.RPCMethodParameterType;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RPCUtilities {

    /**
     * Keeps the input order, so [STRING, NUMBER] gives [String.class, Number.class]; a type that
     * reaches the empty default branch is skipped, which makes the result shorter than the input.
     */
    public static Class[] convertRpcParameterTypeToClassType(List<RPCMethodParameterType> parameterTypeList) {

        ArrayList<Class> classList = new ArrayList<Class>();

        for (RPCMethodParameterType parameterType : parameterTypeList) {
            switch (parameterType) {
                case STRING: {
                    classList.add(String.class);
                    break;
                }
                case NUMBER: {
                    classList.add(Number.class);
                    break;
                }
                case ARRAY: {
                    classList.add(List.class);
                    break;
                }
                case HASHMAP: {
                    classList.add(HashMap.class);
                    break;
                }
                case BOOLEAN: {
                    classList.add(Boolean.class);
                    break;
                }
                default: { }
            }
        }
        return classList.toArray(new Class[classList.size()]);
    }

    /**
     * Wraps one type in a list so that the single and list versions map types in the same way.
     */
    public static Class [] convertRpcParameterTypeToClassType(RPCMethodParameterType parameterType) {
        List<RPCMethodParameterType> parameterTypeList = new ArrayList<RPCMethodParameterType>();
        parameterTypeList.add(parameterType);
        return convertRpcParameterTypeToClassType(parameterTypeList);
    }

    /**
     * If either array is null the other one is returned as the same reference, and two nulls
     * return null; otherwise the result is a new array whose component type is that of array1.
     */
    public static Object[] addAll(Object[] array1, Object[] array2)
    {
        if (array1 == null)
        {
            return array2;
        }
        else if (array2 == null)
        {
            return array1;
        }

        Class<?> type1 = array1.getClass().getComponentType();
        Object[] joinedArray = (Object[])Array.newInstance(type1, array1.length + array2.length);

        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        try
        {
            // Throws ArrayStoreException when an element of array2 can't be stored in an array of
            // type1.
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        }
        catch (ArrayStoreException e)
        {
            Class<?> type2 = array2.getClass().getComponentType();
            // Incompatible component types, such as an Integer[] joined onto a String[], give an
            // IllegalArgumentException; otherwise the original exception is thrown again.
            if (!type1.isAssignableFrom(type2))
            {
                throw new IllegalArgumentException("Cannot store " + type2.getName() + " in an array of " + type1.getName());
            }
            throw e;
        }
        return joinedArray;
    }
}
