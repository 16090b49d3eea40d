/* Stand-in for Minecraft's WorldServer: the handle that entities are made in. */
package net.minecraft.server.v1_13_R2;

public class WorldServer {
}
