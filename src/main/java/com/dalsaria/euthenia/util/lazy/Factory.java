/*
 * Supplies a value when create is called, so creation can wait until the value is first needed.
 */
package com.dalsaria.euthenia.util.lazy;

/**
 * 创造变量本体的工厂，由Lazy在第一次get时调用
 */
public interface Factory<T> {
    T create();
}
