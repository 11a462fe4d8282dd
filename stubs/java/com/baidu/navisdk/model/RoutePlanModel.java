/* Stand-in for the Baidu navigation SDK's route plan model: only the picked point's node is used. */
package com.baidu.navisdk.model;

public class RoutePlanModel {

    private final RoutePlanNode pointSelectNode = new RoutePlanNode();

    public RoutePlanNode getPointSelectNode() {
        return pointSelectNode;
    }

    /** A point of the route plan and where it came from (the pick-point view gives 4). */
    public static class RoutePlanNode {
        private int from;

        public void setFrom(int from) {
            this.from = from;
        }
    }
}
