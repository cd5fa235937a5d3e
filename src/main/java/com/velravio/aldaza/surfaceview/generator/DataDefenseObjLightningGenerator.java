/*
 * Builds the data for a defense object drawn at the ball's horizontal position. Its vertical
 * center sits half the ball size below the ball's center, less half the bitmap height. Its
 * position and mirroring are fixed once in the constructor. Each frame only updates its alpha from
 * a generator keyed to the fling end and drop end.
 */
package com.velravio.aldaza.surfaceview.generator;

import com.velravio.aldaza.surfaceview.Element;
import com.velravio.aldaza.surfaceview.ObjectBallConfig;

public class DataDefenseObjLightningGenerator extends DataDefenseObjGenerator {
    private final DataDefenseObj dataDefenseObj;
    private final AlphaProportionAdvancedGenerator alphaEffect;

    public DataDefenseObjLightningGenerator(Element defenseObjBmp, DataBall dataBall, GameParameters gameParameters, ObjectBallConfig frameConfig) {
        alphaEffect = new AlphaProportionAdvancedGenerator(gameParameters.getTimestampFlingEnd() - 200, gameParameters.getTimestampFlingEnd(), gameParameters.getTimestampDropEnd());
        float cx = dataBall.getCenterX();
        float cy = dataBall.getCenterY() + 0.5f * dataBall.getSize() - 0.5f * defenseObjBmp.height();
        // A ball left of the frame edge's horizontal center gets a 180 degree turn about Y, so the
        // object is mirrored. Otherwise it uses 0.
        float rollingYDegrees = (dataBall.getCenterX() < frameConfig.frameEdge.centerX()) ? 180f : 0f;
        dataDefenseObj = new DataDefenseObj(cx, cy);
        dataDefenseObj.setRollingYDegrees(rollingYDegrees);
    }

    @Override
    public DataDefenseObj getData(long timestamp, long timeframe) {
        // The same DataDefenseObj instance is changed and returned on every call, so callers share
        // one object whose alpha reflects the latest timestamp.
        dataDefenseObj.setAlphaProportion(alphaEffect.getData(timestamp));
        return dataDefenseObj;
    }
}
