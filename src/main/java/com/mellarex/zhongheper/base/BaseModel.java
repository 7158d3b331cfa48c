package com.mellarex.zhongheper.base;

/**
 * A model: it sends requests and cancels them by its tags.
 */
public abstract class BaseModel {

    public abstract void cancelRequest();
}
