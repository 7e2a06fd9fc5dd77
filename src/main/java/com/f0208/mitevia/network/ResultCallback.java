/*
 * Hands an implementation the ProgressListener view it works with.
 */
package com.f0208.mitevia.network;

public interface ResultCallback<T extends ProgressListener> {
    void setView(T view);
}
