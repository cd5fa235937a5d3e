/*
 * Builds the data for a UFO-style defense object. It sits at the ball's horizontal center and the
 * bitmap's vertical center, and only its alpha is recomputed per frame.
 */
package com.velravio.aldaza.surfaceview.generator;

import com.velravio.aldaza.surfaceview.Element;

public class DataDefenseUFOGenerator extends DataDefenseObjGenerator {
    private final DataDefenseObj dataDefenseObj;
    private final AlphaProportionGenerator alphaEffect;


    public DataDefenseUFOGenerator(Element defenseObjBmp, DataBall dataBall, GameParameters gameParameters) {
        // Alpha runs from 0 to 1 over the 150 time units that end at the fling end, so the object
        // fades in just as the fling finishes.
        alphaEffect = new AlphaProportionGenerator(0f, 1f, gameParameters.getTimestampFlingEnd() - 150, gameParameters.getTimestampFlingEnd());
        float cy = defenseObjBmp.top() + 0.5f * defenseObjBmp.height();
        float cx = dataBall.getCenterX();
        dataDefenseObj = new DataDefenseObj(cx, cy);
    }

    @Override
    public DataDefenseObj getData(long timestamp, long timeframe) {
        // One shared DataDefenseObj is mutated and returned on each call, not a fresh copy.
        dataDefenseObj.setAlphaProportion(alphaEffect.getData(timestamp));
        return dataDefenseObj;
    }
}
