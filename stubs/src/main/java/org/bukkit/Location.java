// Stand-in for the Bukkit server API.
package org.bukkit;

public class Location {
  double x, y, z;

  public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

  public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }

  /**
   * Gives only the coordinates, unlike Bukkit, which also names the world, pitch and yaw.
   */
  public String toString() { return x + "," + y + "," + z; }
}
