/*
 * Stand-in (not the real back end): the CMS pages of the crash games that draw their own scene from the CMS
 * (RedBlackRoutes answers the other pages of cms/{language}/{page}):
 *   GET cms/{language}/sg_one_punch       one-punch's page: the boxer's spine export (boxer_spine), the brand image
 *                                         of the marquee beside him (brand_png) and the game limits' labels
 *   GET cms/{language}/sg_sporty_skills   sporty-skills' page: the stadium's spine exports (crowd_spine, lights_spine)
 *                                         and the player's (idle_spine, juggling_spine)
 *   GET cms/{language}/sg_galaxy_go       galaxy-go's page: the images of its space (earth_png, planet1_png ..
 *                                         planet9_png) and of its UFO (ship body, glow, star, flames)
 *   GET cms/{language}/sg_sporty_kick     sporty-kick's page: the player's spine export (militao_sporty_kick_v1) and
 *                                         the images of the ball (ball_1_png .. ball_9_png) and of its flames
 *   GET cms/{language}/sg_sporty_jet      sporty-jet's page: the jet's spine export (spine_assets) and the snow (snow_png)
 *   GET cms/{language}/sg_crazy_rider     crazy-rider's page: the rider's spine export (bike_and_boy_spine) and the images
 *                                         of the desert (cloud, mountain, ground, cactuses, the start board, the dust)
 *   GET static/spine/{game}/{name}.zip    a spine export of the game's scene: an atlas (one blank page) and a skeleton with
 *                                         the skins and animations the scene plays, each lasting one second
 * Images are the stand-in's placeholders (MediaRoutes), one colour per key.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.StandIn;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashSkinPagesRoutes implements Server.Routes {
    /** The scenes' spine exports by "game/name": their skins, then their animations (after "|"). */
    static final Map<String, String> SPINES = Map.of(
            "one-punch/boxer", "Fcom|Stance,punch-Looking-up-final,Looking-up-final,win-final,lose-final",
            "sporty-skills/crowd", "|animation", "sporty-skills/lights", "|animation",
            "sporty-skills/idle", "|animation", "sporty-skills/juggling", "|animation",
            "sporty-kick/player", "Fcom,Fcom_fugu|idle-sb,kick-sb",
            "sporty-jet/jet", "|com_Jet,Fcom_Jet,F_Santa_Jet",
            "crazy-rider/bike_and_boy", "|3. Fly,4. parachute_open,4. parachute_open with Headlight,5. parachute_Idel");
    static final String[] GALAXY_GO_IMAGES = {"earth_png", "planet1_png", "planet2_png", "planet3_png", "planet4_png",
        "planet5_png", "planet6_png", "planet7_png", "planet8_png", "planet9_png", "glow_png", "rotation_star_png",
        "ship_body_png", "static_short_flame_png", "static_long_flame_png", "flying_short_flame_png", "flying_long_flame_png"};
    static final String[] SPORTY_KICK_IMAGES = {"ball_1_png", "ball_2_png", "ball_3_png", "ball_4_png", "ball_5_png",
        "ball_6_png", "ball_7_png", "ball_8_png", "ball_9_png", "fire_big1_png", "fire_big2_png", "fire_big3_png",
        "fire_circle_1_png", "fire_circle_2_png", "fire_circle_3_png", "fire_blue_1_png", "fire_blue_2_png", "fire_blue_3_png",
        "fire_blue_overlay_1_png", "fire_blue_overlay_2_png", "fire_blue_overlay_3_png", "fire_small1_png", "fire_small2_png",
        "fire_small3_png"};
    static final String[] CRAZY_RIDER_IMAGES = {"cloud_png", "mountain_png", "ground_png", "cactus1_png", "cactus2_png",
        "arrow_head", "dust_png"};

    /** The atlas's page: one transparent pixel. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Override
    public void register(Server.Router router) {
        router.get("cms/{language}/sg_one_punch", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("boxer_spine", spineUrl("one-punch/boxer"));
            page.put("brand_png", MediaRoutes.imageUrl("one_punch_brand_png"));
            page.put("min_coefficient_text", "Min coefficient");
            page.put("max_coefficient_text", "Max coefficient");
            page.put("min_bet_text", "Min bet");
            page.put("max_bet_text", "Max bet");
            page.put("max_payout_text", "Max payout");
            return Server.Reply.json(200, page);
        });
        router.get("cms/{language}/sg_sporty_skills", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            for (String spine : new String[]{"crowd", "lights", "idle", "juggling"}) page.put(spine + "_spine", spineUrl("sporty-skills/" + spine));
            return Server.Reply.json(200, page);
        });
        router.get("cms/{language}/sg_galaxy_go", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            for (String image : GALAXY_GO_IMAGES) page.put(image, MediaRoutes.imageUrl("galaxy_go_" + image));
            return Server.Reply.json(200, page);
        });
        router.get("cms/{language}/sg_sporty_kick", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("militao_sporty_kick_v1", spineUrl("sporty-kick/player"));
            for (String image : SPORTY_KICK_IMAGES) page.put(image, MediaRoutes.imageUrl("sporty_kick_" + image));
            return Server.Reply.json(200, page);
        });
        router.get("cms/{language}/sg_sporty_jet", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("spine_assets", spineUrl("sporty-jet/jet"));
            page.put("snow_png", MediaRoutes.imageUrl("sporty_jet_snow_png"));
            return Server.Reply.json(200, page);
        });
        router.get("cms/{language}/sg_crazy_rider", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("bike_and_boy_spine", spineUrl("crazy-rider/bike_and_boy"));
            for (String image : CRAZY_RIDER_IMAGES) page.put(image, MediaRoutes.imageUrl("crazy_rider_" + image));
            return Server.Reply.json(200, page);
        });
        router.get("static/spine/{game}/{name}", call -> {
            String spine = SPINES.get(call.param("game") + "/" + call.param("name").replace(".zip", ""));
            if (spine == null) return Server.Reply.json(404, Map.of());
            return Server.Reply.bytes(200, "application/zip", zip(spine.split("\\|")[0].split(","), spine.split("\\|")[1].split(",")));
        });
    }

    static String spineUrl(String spine) {
        return StandIn.baseUrl() + "static/spine/" + spine + ".zip";
    }

    /** A spine export: an atlas with one blank page and a skeleton (JSON) with these skins and one-second animations. */
    static byte[] zip(String[] skins, String[] animations) {
        StringBuilder json = new StringBuilder("{\"skeleton\":{\"width\":200,\"height\":300},\"bones\":[{\"name\":\"root\"}],\"skins\":[{\"name\":\"default\"}");
        for (String skin : skins) if (!skin.isEmpty()) json.append(",{\"name\":\"").append(skin).append("\"}");
        json.append("],\"animations\":{");
        for (int i = 0; i < animations.length; i++) {
            json.append(i == 0 ? "" : ",").append('"').append(animations[i]).append("\":{\"events\":[{\"time\":1,\"name\":\"end\"}]}");
        }
        json.append("}}");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("scene.atlas"));
            zip.write("scene.png\nsize: 1,1\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("scene.json"));
            zip.write(json.toString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("scene.png"));
            zip.write(java.util.Base64.getDecoder().decode(PNG));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
