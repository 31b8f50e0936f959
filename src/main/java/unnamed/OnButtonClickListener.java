package unnamed;

/**
 * 简单的按钮点击监听
 */
public interface OnButtonClickListener {

    /**
     * 某个按钮被点击
     *
     * @param which 按钮类型
     */
    void onButtonClick(int which);
}
