/* Stand-in for the Baidu route search's transit route: walks and rides in order, a Parcelable as the SDK's. */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * writeToParcel and CREATOR share one untagged layout, so every read must match a write in the
 * same order. The order is the step count, then for each step its type name, its line title (null
 * for a walk), entrance, exit, instructions, and way-point count and pairs, and finally distance
 * and duration.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> implements Parcelable {

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel in) {
            List<TransitStep> steps = new ArrayList<TransitStep>();
            for (int n = in.readInt(); n > 0; n--) {
                TransitStep.TransitRouteStepType type = TransitStep.TransitRouteStepType.valueOf(in.readString());
                String vehicle = in.readString();
                RouteNode entrance = readNode(in);
                RouteNode exit = readNode(in);
                String instructions = in.readString();
                List<LatLng> wayPoints = new ArrayList<LatLng>();
                for (int k = in.readInt(); k > 0; k--) {
                    wayPoints.add(new LatLng(in.readDouble(), in.readDouble()));
                }
                steps.add(new TransitStep(type, vehicle == null ? null : new VehicleInfo(vehicle), entrance, exit,
                        instructions, wayPoints));
            }
            return new TransitRouteLine(steps, in.readInt(), in.readInt());
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };

    TransitRouteLine(List<TransitStep> steps, int distance, int duration) {
        super(steps, distance, duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getAllStep().size());
        for (TransitStep step : getAllStep()) {
            out.writeString(step.getStepType().name());
            out.writeString(step.getVehicleInfo() == null ? null : step.getVehicleInfo().getTitle());
            writeNode(out, step.getEntrace());
            writeNode(out, step.getExit());
            out.writeString(step.getInstructions());
            out.writeInt(step.getWayPoints().size());
            for (LatLng point : step.getWayPoints()) {
                out.writeDouble(point.latitude);
                out.writeDouble(point.longitude);
            }
        }
        out.writeInt(getDistance());
        out.writeInt(getDuration());
    }

    private static void writeNode(Parcel out, RouteNode node) {
        out.writeString(node.getTitle());
        out.writeDouble(node.getLocation().latitude);
        out.writeDouble(node.getLocation().longitude);
    }

    private static RouteNode readNode(Parcel in) {
        return new RouteNode(in.readString(), new LatLng(in.readDouble(), in.readDouble()));
    }

    public static class TransitStep extends RouteStep {

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        private final TransitRouteStepType type;
        private final VehicleInfo vehicle;

        TransitStep(TransitRouteStepType type, VehicleInfo vehicle, RouteNode entrance, RouteNode exit,
                String instructions, List<LatLng> wayPoints) {
            super(entrance, exit, instructions, wayPoints);
            this.type = type;
            this.vehicle = vehicle;
        }

        public TransitRouteStepType getStepType() {
            return type;
        }

        /** The line ridden, or null for a walk. */
        public VehicleInfo getVehicleInfo() {
            return vehicle;
        }
    }
}
