/*
 * Finds the element before (getLast) or after (getNext) a given value in an array, optionally
 * wrapping around the ends. The generic methods find the first index where ObjectUtils.isEquals
 * matches and otherwise return the supplied default. The int and long overloads convert the array
 * through ObjectUtils and delegate to the generic methods, while the other generic overloads use
 * null as the default.
 */
package li.zhixiang.lframework.utils;

/**
 * <b>功能描述：</b>Array Utility  <br>
 * <b>使用场景：</b>对Array进行一些工具操作 <br>
 */
public class ArrayUtils {
    private ArrayUtils(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * A null array counts as empty, so the generic lookups return their default instead of
     * throwing.
     */
    public static <V> boolean isEmpty(V[] array){
        return array == null || array.length == 0;
    }

    /**
     * For example, with {a, b, c}, current b gives a, and current a gives c when backAround is
     * true and the default when it is false. If current is absent, the default is returned.
     */
    public static <V> V getLast(V[] array , V current , V defaultValue , boolean backAround){
        V lastValue = defaultValue;
        if(!isEmpty(array)){
            int nIndex = -1;
            for(int i = 0 , size = array.length; i < size; i++){
                // The search stops at the first match, so with duplicates only the earliest copy
                // is used as the position.
                if(ObjectUtils.isEquals(current , array[i])){
                    nIndex = i;
                    break;
                }
            }

            if(nIndex != -1){
                if(nIndex == 0){
                    if(backAround){
                        lastValue = array[array.length - 1];
                    }
                    return lastValue;
                }

                lastValue = array[nIndex - 1];
            }
        }
        return lastValue;
    }

    /**
     * This mirrors getLast: with {a, b, c}, current b gives c, and current c gives a only when
     * backAround is true. Otherwise, or when current is absent, the default is returned.
     */
    public static <V> V getNext(V[] array , V current , V defaultValue , boolean backAround){
        V nextValue = defaultValue;
        if(!isEmpty(array)){
            int nIndex = -1;
            for(int i = 0 , size = array.length; i < size; i++){
                if(ObjectUtils.isEquals(current , array[i])){
                    nIndex = i;
                    break;
                }
            }

            if(nIndex != -1){
                if(nIndex == (array.length - 1)){
                    if(backAround){
                        nextValue = array[0];
                    }
                    return nextValue;
                }

                nextValue = array[nIndex + 1];
            }
        }
        return nextValue;
    }

    /**
     * This overload uses null as the default, so a missing neighbour comes back as null.
     */
    public static <V> V getLast(V[] array , V current , boolean backAround){
        return getLast(array, current, null, backAround);
    }

    public static <V> V getNext(V[] array , V current , boolean backAround){
        return getNext(array, current, null, backAround);
    }

    public static long getLast(long[] source , long current , long defaultValue , boolean backAround){
        // Unlike the generic methods, which return the default for an empty array, the primitive
        // overloads throw. A null source fails on the length read.
        if(source.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // The long default is autoboxed for the generic call, and the generic result is unboxed
        // back to long on return.
        return getLast(ObjectUtils.transformLongArray(source) ,
                current ,
                defaultValue ,
                backAround);
    }

    public static long getNext(long[] source , long current , long defaultValue , boolean backAround){
        if(source.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformLongArray(source) ,
                current ,
                defaultValue ,
                backAround);
    }

    public static int getLast(int[] source , int current , int defaultValue , boolean backAround){
        if(source.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getLast(ObjectUtils.transformIntArray(source) ,
                current ,
                defaultValue ,
                backAround);
    }

    public static int getNext(int[] source , int current , int defaultValue , boolean backAround){
        if(source.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformIntArray(source) ,
                current ,
                defaultValue ,
                backAround);
    }
}
