/*
 * Registers the /embrace command tree, whose three subcommands form a two-step handshake between
 * players. request checks range, stores a pending request in InteractionRequests and messages both
 * players. accept and deny read that store back under the caller's own UUID and clear it. A
 * successful accept first teleports the pair face to face with positionForInteraction, then
 * broadcastToNearby sends one PlayAnimationPacket per player to clients near the requester. Each
 * executor returns 1 on success and 0 when it refuses, after telling the caller why.
 */
package com.lorvatro.embrace;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.lorvatro.embrace.network.PlayAnimationPacket;
import com.lorvatro.embrace.util.Constants;
import com.lorvatro.embrace.util.EmbraceConfig;
import com.lorvatro.embrace.util.EmbraceLogger;
import com.lorvatro.embrace.util.InteractionRequests;

import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class CommandHandler {

    /**
     * The tree is built once per dispatcher. Brigadier matches tokens from "embrace" downward and
     * runs an executes lambda only when its chain is complete, so every handler below can assume
     * all of its arguments are present.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("embrace")
                        // /embrace request <animation> <target>
                        .then(Commands.literal("request")
                                .then(Commands.argument("animation", StringArgumentType.word())
                                        .then(Commands.argument("target", EntityArgument.player())
                                                .executes(ctx -> {
                                                    // StringArgumentType.word() takes a single unquoted
                                                    // token, so the animation name can't contain spaces.
                                                    // The name isn't checked against known animations
                                                    // here, so any word is stored.
                                                    String anim = StringArgumentType.getString(ctx, "animation");
                                                    // getPlayerOrException throws a
                                                    // CommandSyntaxException when the command comes from
                                                    // the console or a command block, and Brigadier
                                                    // reports that as a failed command.
                                                    ServerPlayer requester = ctx.getSource().getPlayerOrException();
                                                    // The target may be a name or a selector such as @p,
                                                    // but it must resolve to exactly one player or
                                                    // getPlayer throws before anything below runs.
                                                    ServerPlayer target = EntityArgument.getPlayer(ctx, "target");

                                                    // Distance is checked before storing, so an
                                                    // out-of-range request never reaches the target or
                                                    // InteractionRequests. distanceTo ignores the level,
                                                    // so a player in another level counts as too far.
                                                    double maxDist = EmbraceConfig.MAX_INTERACTION_DISTANCE.get();
                                                    if (requester.level() != target.level()
                                                            || requester.distanceTo(target) > maxDist) {
                                                        requester.sendSystemMessage(
                                                                Component.literal("You are too far from " +
                                                                        target.getName().getString() +
                                                                        " (max " + maxDist + " blocks).")
                                                                        .withStyle(ChatFormatting.RED));
                                                        // Returning 0 here means nothing is stored and the
                                                        // target receives no message.
                                                        return 0;
                                                    }

                                                    // Ids are lower case, but the word argument also
                                                    // takes upper case letters.
                                                    ResourceLocation animId = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID,
                                                            anim.toLowerCase(Locale.ROOT));
                                                    // The config value is in seconds and is passed to
                                                    // InteractionRequests unchanged.
                                                    int timeout = EmbraceConfig.REQUEST_TIMEOUT_SECONDS.get();
                                                    // The request is filed with both UUIDs. The accept
                                                    // and deny branches later look it up by the target's
                                                    // UUID, which is then the caller.
                                                    InteractionRequests.addRequest(requester.getUUID(), target.getUUID(), animId, timeout);

                                                    // The message repeats anim as typed, not lowercased,
                                                    // so the suggested accept command copies the
                                                    // requester's spelling. Accept lowercases it again,
                                                    // so any casing matches.
                                                    target.sendSystemMessage(
                                                            Component.literal(
                                                                            requester.getName().getString() +
                                                                                    " wants to " + anim + " you! "
                                                                    ).withStyle(ChatFormatting.LIGHT_PURPLE)
                                                                    .append(Component.literal(
                                                                            "Type /embrace accept " + anim + " " +
                                                                                    requester.getName().getString() + " to accept."
                                                                    ).withStyle(ChatFormatting.GRAY))
                                                    );

                                                    requester.sendSystemMessage(
                                                            Component.literal(
                                                                    "Request sent to " +
                                                                            target.getName().getString() +
                                                                            ". Waiting for them to accept..."
                                                            ).withStyle(ChatFormatting.GREEN)
                                                    );

                                                    return 1;
                                                }))))
                        // /embrace accept <animation> <requester>
                        .then(Commands.literal("accept")
                                .then(Commands.argument("animation", StringArgumentType.word())
                                        .then(Commands.argument("requester", EntityArgument.player())
                                                .executes(ctx -> {
                                                    String anim = StringArgumentType.getString(ctx, "animation");
                                                    ServerPlayer accepter = ctx.getSource().getPlayerOrException();
                                                    ServerPlayer requester = EntityArgument.getPlayer(ctx, "requester");

                                                    ResourceLocation animId = ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID,
                                                            anim.toLowerCase(Locale.ROOT));

                                                    // The requester, accepter and animation id must all
                                                    // agree. For example, a pending "hug" request
                                                    // answered with "/embrace accept kiss" fails here
                                                    // and stays stored.
                                                    if (!InteractionRequests.matches(
                                                            requester.getUUID(), accepter.getUUID(), animId)) {
                                                        accepter.sendSystemMessage(
                                                                Component.literal("No pending " + anim +
                                                                                " request from " + requester.getName().getString() + ".")
                                                                        .withStyle(ChatFormatting.RED));
                                                        return 0;
                                                    }

                                                    // Range is checked again because the players may
                                                    // have moved or changed level since the request. A
                                                    // failure here also leaves the request stored, so
                                                    // the accepter can move closer and try again.
                                                    double maxDist = EmbraceConfig.MAX_INTERACTION_DISTANCE.get();
                                                    if (accepter.level() != requester.level()
                                                            || accepter.distanceTo(requester) > maxDist) {
                                                        accepter.sendSystemMessage(
                                                                Component.literal("You are too far from " +
                                                                        requester.getName().getString() +
                                                                        " (max " + maxDist + " blocks).")
                                                                        .withStyle(ChatFormatting.RED));
                                                        return 0;
                                                    }

                                                    // The request is cleared before the teleport and the
                                                    // packets, so one request can't be accepted twice.
                                                    InteractionRequests.clearRequest(accepter.getUUID());

                                                    EmbraceLogger.debug(EmbraceLogger.SETUP,
                                                            "{} accepted {} from {}",
                                                            accepter.getName().getString(), anim,
                                                            requester.getName().getString());

                                                    // Teleporting first means the broadcast radius below
                                                    // is measured from the players' new positions.
                                                    positionForInteraction(requester, accepter);

                                                    // Both packets carry the same animation id, each
                                                    // with a different player's UUID, so clients are
                                                    // told to animate the requester and the accepter
                                                    // separately.
                                                    PlayAnimationPacket requesterPacket = new PlayAnimationPacket(
                                                            animId, requester.getUUID());
                                                    PlayAnimationPacket accepterPacket = new PlayAnimationPacket(
                                                            animId, accepter.getUUID());

                                                    // Both packets are centred on the requester. The
                                                    // accepter now stands interactionCloseDistance (at
                                                    // most 3 blocks) away, so both players fall inside
                                                    // the 50-block radius and receive both packets.
                                                    broadcastToNearby(requester, requesterPacket, 50.0);
                                                    broadcastToNearby(requester, accepterPacket, 50.0);

                                                    return 1;
                                                }))))
                        // /embrace deny <requester>
                        .then(Commands.literal("deny")
                                .then(Commands.argument("requester", EntityArgument.player())
                                        .executes(ctx -> {
                                            ServerPlayer denier = ctx.getSource().getPlayerOrException();
                                            ServerPlayer requester = EntityArgument.getPlayer(ctx, "requester");

                                            // Only a pending request from this requester is
                                            // cleared, and only its sender is told of the denial.
                                            InteractionRequests.PendingRequest pending =
                                                    InteractionRequests.getRequest(denier.getUUID());
                                            // A request from a different player is left untouched,
                                            // so naming the wrong requester can't cancel someone
                                            // else's pending request.
                                            if (pending == null || !pending.fromPlayer().equals(requester.getUUID())) {
                                                denier.sendSystemMessage(
                                                        Component.literal("No pending request from " +
                                                                        requester.getName().getString() + ".")
                                                                .withStyle(ChatFormatting.RED));
                                                return 0;
                                            }
                                            // Once the request is cleared, a later accept of the
                                            // same request fails the matches check.
                                            InteractionRequests.clearRequest(denier.getUUID());

                                            requester.sendSystemMessage(
                                                    Component.literal(
                                                            denier.getName().getString() +
                                                                    " denied your request."
                                                    ).withStyle(ChatFormatting.RED));

                                            denier.sendSystemMessage(
                                                    Component.literal("Request denied.")
                                                            .withStyle(ChatFormatting.GRAY));

                                            return 1;
                                        })))
        );
    }

    /**
     * Sends the packet to every player in center's level who is strictly closer than radius,
     * center included. Players in other levels are never reached. The instanceof check also gives
     * players() its ServerLevel receiver.
     */
    private static void broadcastToNearby(ServerPlayer center, PlayAnimationPacket packet, double radius) {
        if (center.level() instanceof ServerLevel serverLevel) {
            serverLevel.players().stream()
                    .filter(p -> p.distanceTo(center) < radius)
                    .forEach(p -> PacketDistributor.sendToPlayer(p, packet));
        }
    }

    /**
     * Puts a and b interactionCloseDistance apart on the line through their XZ midpoint, each
     * facing the midpoint with pitch 0. Y is unchanged. Example: a at x=0 and b at x=4 give a
     * midpoint of 2 and lenA of 2; with the default distance of 1, a moves to 1.5 and b to 2.5.
     */
    private static void positionForInteraction(ServerPlayer a, ServerPlayer b) {
        double desiredDistance = EmbraceConfig.INTERACTION_CLOSE_DISTANCE.get();

        // The midpoint uses only X and Z, so height differences don't affect placement.
        double midX = (a.getX() + b.getX()) / 2.0;
        double midZ = (a.getZ() + b.getZ()) / 2.0;

        // Direction from the midpoint to A
        double dxA = a.getX() - midX;
        double dzA = a.getZ() - midZ;
        double lenA = Math.sqrt(dxA * dxA + dzA * dzA);
        // When both players stand at the same X and Z, dxA and dzA are 0, so the quotients become
        // 0 instead of NaN and both players land on the midpoint.
        if (lenA < 0.001) lenA = 0.001; // Prevent dividing by zero if they are exactly on top of each other

        // Each player ends halfDist from the midpoint on opposite sides, so the gap between them
        // is desiredDistance.
        double halfDist = desiredDistance / 2.0;

        // Move A so they are exactly halfDist from the center
        double newAX = midX + (dxA / lenA) * halfDist;
        double newAZ = midZ + (dzA / lenA) * halfDist;

        // Place B on the opposite side of the center
        double newBX = midX - (dxA / lenA) * halfDist;
        double newBZ = midZ - (dzA / lenA) * halfDist;

        // Calculate yaws so they look directly at the new center (mid)
        float yawA = (float) (Math.toDegrees(Math.atan2(midZ - newAZ, midX - newAX)) - 90.0);
        float yawB = (float) (Math.toDegrees(Math.atan2(midZ - newBZ, midX - newBX)) - 90.0);

        // Keep their original Y height
        a.teleportTo((ServerLevel) a.level(), newAX, a.getY(), newAZ, Set.of(), yawA, 0.0F);
        b.teleportTo((ServerLevel) b.level(), newBX, b.getY(), newBZ, Set.of(), yawB, 0.0F);
    }
}
