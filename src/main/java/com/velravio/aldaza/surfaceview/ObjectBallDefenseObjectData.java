/*
 * Pairs a defense element with the generator that drives it, as built by
 * ObjectBallConfig.createDefenseObjectData; both are null when the strategy is neither ufo nor
 * lightning.
 */
package com.velravio.aldaza.surfaceview;

import com.velravio.aldaza.surfaceview.generator.DataDefenseObjGenerator;

public class ObjectBallDefenseObjectData {

    private final Element defenseObj;
    private final DataDefenseObjGenerator dataDefenseObjGenerator;

    public ObjectBallDefenseObjectData(Element defenseObj, DataDefenseObjGenerator dataDefenseObjGenerator) {
        this.defenseObj = defenseObj;
        this.dataDefenseObjGenerator = dataDefenseObjGenerator;
    }

    public DataDefenseObjGenerator getDataDefenseObjGenerator() {
        return dataDefenseObjGenerator;
    }

    public Element getDefenseObj() {
        return defenseObj;
    }

}
