/*
 * Carries a minimum and maximum odds bound plus an isMax flag. A nested builder fills them in, and
 * each of its setters changes one shared instance and returns the builder for chaining.
 */
package com.elnetia.plugin.elmelio.data;

public class SwipeBetOddsFilterRequest {
    boolean isMax;
    double min;
    double max;

    public static class Builder {
        private SwipeBetOddsFilterRequest oddsFilterParam;

        public Builder() {
            oddsFilterParam = new SwipeBetOddsFilterRequest();
        }

        public Builder setIsMax(boolean isMax) {
            oddsFilterParam.isMax = isMax;

            return this;
        }

        public Builder setMax(double max) {
            oddsFilterParam.max = max;

            return this;
        }

        public Builder setMin(double min) {
            oddsFilterParam.min = min;

            return this;
        }

        /**
         * Returns the same instance each time rather than a copy, so setter calls made after build
         * still change an object that has already been handed out.
         */
        public SwipeBetOddsFilterRequest build() {
            return oddsFilterParam;
        }
    }
}
