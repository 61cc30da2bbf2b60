package cyrabex.wxshop.ui;

/**
 * 选项的触发动作。
 */
public interface OptionCallback {
    
    /**
     * 点击第几个选项的触发事件
     * 
     * @param index
     */
    void onClick(int index);
}
