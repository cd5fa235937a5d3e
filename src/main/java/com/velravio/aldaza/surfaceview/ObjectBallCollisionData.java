/*
 * Carries a collision result code. The two-argument constructor adds the matching
 * Utils.CollisionData; the one-argument form leaves that data null.
 */
package com.velravio.aldaza.surfaceview;

public class ObjectBallCollisionData {

    private final int collisionResult;
    private Utils.CollisionData collisionData;

    public ObjectBallCollisionData(int collisionResult) {
        this.collisionResult = collisionResult;
    }

    public ObjectBallCollisionData(int collisionResult, Utils.CollisionData collisionData) {
        this.collisionResult = collisionResult;
        this.collisionData = collisionData;
    }

    public Utils.CollisionData getCollisionData() {
        return this.collisionData;
    }

    public int getCollisionResult() {
        return collisionResult;
    }

    public boolean isHitTarget() {
        // Codes 10 and 11 both count as hitting the target; every other code returns false.
        return collisionResult == 10 || collisionResult == 11;
    }
}
