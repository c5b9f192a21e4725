package li.zhixiang.lframework.model;

/**
 * <b>功能描述：</b>An EventBus event that carries one int. <br>
 * <b>使用场景：</b>BaseHttpClient posts 1 on a timeout; the bases read -1 as "no network". <br>
 */
public class ValueHolder {
    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
