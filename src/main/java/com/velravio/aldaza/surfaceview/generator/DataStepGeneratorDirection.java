package com.velravio.aldaza.surfaceview.generator;

/** Picks an axis's next DataStep.Direction, given the current one and whether an edge is close. */
interface DataStepGeneratorDirection {
    int getNextDirection(int currentDirection, boolean close2bottomOrRight, boolean close2topOrLeft);
}
