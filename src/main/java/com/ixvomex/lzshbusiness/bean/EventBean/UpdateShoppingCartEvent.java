/*
 * Event object wrapping one boolean flag set at construction; the getter and setter read and
 * replace it, and it holds no other state.
 */
package com.ixvomex.lzshbusiness.bean.EventBean;

/**
 * 用来控制是否刷新商品状态
 */
public class UpdateShoppingCartEvent {
    private boolean updateView;

    public UpdateShoppingCartEvent(boolean updateView) {
        this.updateView = updateView;
    }

    public boolean isUpdateView() {
        return updateView;
    }

    public void setUpdateView(boolean updateView) {
        this.updateView = updateView;
    }
}
