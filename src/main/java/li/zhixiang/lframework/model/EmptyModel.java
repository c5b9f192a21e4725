package li.zhixiang.lframework.model;

/**
 * <b>功能描述：</b>An EventBus event that carries nothing. <br>
 * <b>使用场景：</b>The parameter type of the screens' handleEvent hooks. <br>
 */
public class EmptyModel {
}
