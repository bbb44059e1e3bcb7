/*
 * Holds one snapshot of a team's hunt progress, which MainActivity builds and pushes under the
 * "HuntData" node of Firebase Realtime Database. Locations and data carry "####"-joined strings
 * from dataBuilder, and time is a clock time in HH:mm:ss form. Remaining and completed are the two
 * score counts at that moment. The fields are private, so Firebase serializes the object through
 * its public getters.
 */
package com.mimeria.treasurescan;

public class Detail
{
    private String TeamID;
    private String Locations;
    private String data;
    private String time;
    private int remaining;
    private int completed;

    /**
     * Firebase needs a public no-argument constructor when it builds this class from stored
     * records.
     */
    public Detail() {
    }

    public Detail(String TeamID, String Locations, String data, String time, int remaining, int completed) {
        this.TeamID = TeamID;
        this.Locations = Locations;
        this.data = data;
        this.time = time;
        this.remaining = remaining;
        this.completed = completed;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String TeamID) {
        this.TeamID = TeamID;
    }

    public String getLocations() {
        return Locations;
    }

    public void setLocations(String Locations) {
        this.Locations = Locations;
    }

    public String getdata(){
        return data;
    }

    public void setdata(String data){
        this.data = data;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getCompleted() {
        return completed;
    }

    public String gettime(){
        return time;
    }

    public void settime(String time) {
        this.time = time;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }
}
