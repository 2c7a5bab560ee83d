/*
 * Holds one graphicKey; the no-argument constructor leaves it null until setGraphicKey is called,
 * and being Serializable the object can be put into intents or bundles.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** Body of the picture-code request. */
public class GraphicVerificationCodeBean implements Serializable {
    private String graphicKey;

    public GraphicVerificationCodeBean(String graphicKey) {
        this.graphicKey = graphicKey;
    }

    public GraphicVerificationCodeBean() {
    }

    public String getGraphicKey() {
        return graphicKey;
    }

    public void setGraphicKey(String graphicKey) {
        this.graphicKey = graphicKey;
    }
}
