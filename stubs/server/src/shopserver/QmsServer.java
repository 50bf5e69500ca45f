/*
 * Stand-in for the shop's QMS messaging server, which cannot be reached here: the socket that the
 * app's MessageSocket opens to QMSSharedInstance.ConstansQMS (qms.example, port 443, plain TCP).
 * Each packet is "QPS", its length (4 bytes, big-endian) and a UTF-8 JSON body, as
 * MessagePacketHelper writes and MessageSocket reads them. It answers what the app sends: the
 * sign-in (100) of a qid that RegisterShoppingAppQid gave out (200, else 351; 300 for a connection
 * that does not sign in first), alive checks (400, answered 200), sent messages (130: acked 131 to
 * the sender and delivered as 111 to the other members of the message's room and its
 * to_client_list, kept until their receive ack, 112, and delivered again at the next sign-in) and
 * the live casts' chat that SendShoppingTalkLiveChatMessage3 stores (140 to the cast's room). A
 * room's members are the devices that SetLiveForumOnAirMember put in it. Every packet is logged.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static shopserver.Catalogue.obj;

final class QmsServer {

    /** The loopback address that README's hosts file gives qms.example (127.0.0.1:443 is the TLS upload host). */
    static final String FIXED_ADDRESS = "127.0.0.2";

    private final Catalogue cat;
    private final Map<String, Set<String>> rooms = new ConcurrentHashMap<>();           // room -> device codes
    private final Map<String, Map<String, JsonObject>> unacked = new ConcurrentHashMap<>(); // qid -> msg_key -> body
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final List<ServerSocket> sockets = new ArrayList<>();

    QmsServer(Catalogue cat) {
        this.cat = cat;
    }

    void listen(InetSocketAddress address) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.bind(address);
        sockets.add(socket);
        daemon("qms-accept", () -> {
            while (!socket.isClosed()) {
                try {
                    Conn c = new Conn(socket.accept());
                    daemon("qms-conn", c::serve);
                } catch (IOException e) {
                    return; // closed
                }
            }
        });
    }

    void stop() {
        for (ServerSocket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        for (Conn c : conns) c.close();
    }

    /** SetLiveForumOnAirMember: the device joins (flag Y) or leaves the cast's room. */
    void join(String room, String device, boolean on) {
        if (room.isEmpty() || device.isEmpty()) return;
        if (on) cat.set(rooms, room).add(device);
        else cat.set(rooms, room).remove(device);
    }

    /** A live cast's chat message, stored by SendShoppingTalkLiveChatMessage3: to every connection in its room. */
    void castChat(String room, JsonObject message) {
        Set<String> devices = cat.set(rooms, room);
        List<String> to = new ArrayList<>();
        for (Conn c : conns) {
            if (devices.contains(c.device) && c.send(obj("msg_type", "140", "msg_key", message.get("msg_no").getAsString(),
                    "msg_version", "2.0.0", "msg", message.toString(), "gmt", now()))) {
                to.add(c.qid);
            }
        }
        log("chat " + message.get("msg_no").getAsString() + " of room " + room + " sent (140) to " + to);
    }

    /** The qid that RegisterShoppingAppQid gave out that a sign-in names (cut to 11 characters as the app does), or null. */
    private String registered(String qid) {
        if (qid.isEmpty()) return null;
        for (String q : cat.qids.values()) if (cut(q).equals(cut(qid))) return q;
        return null;
    }

    /** The qid that a QPS token (app code_device_qid, the qid cut to 11) names, or null. */
    String qidOfToken(String token) {
        for (Map.Entry<String, String> e : cat.qids.entrySet()) {
            if (token.endsWith("_" + e.getKey() + "_" + cut(e.getValue()))) return e.getValue();
        }
        return null;
    }

    /** The messages delivered to a qid that it has not acked yet. */
    private Map<String, JsonObject> pending(String qid) {
        return unacked.computeIfAbsent(qid, k -> new ConcurrentHashMap<>());
    }

    private static String cut(String qid) {
        return qid.length() > 11 ? qid.substring(0, 11) : qid;
    }

    private static String now() {
        return LiveCastApi.STAMP.format(ZonedDateTime.now());
    }

    private static void log(String line) {
        System.out.println("[qms] " + line);
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    /** One client's socket: signs in first, then sends alive checks, messages and receive acks. */
    private final class Conn {
        final Socket socket;
        final DataOutputStream out;
        String qid = "", device = "";

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] header = new byte[3];
                    in.readFully(header);
                    if (!"QPS".equals(new String(header, StandardCharsets.UTF_8))) throw new IOException("not a QPS packet");
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    if (!packet(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject())) break;
                }
            } catch (IOException | RuntimeException e) {
                if (!qid.isEmpty() && !socket.isClosed()) log(qid + " disconnected" + (e.getMessage() == null ? "" : ": " + e.getMessage()));
            } finally {
                close();
            }
        }

        /** Handles one packet; false ends the connection. */
        private boolean packet(JsonObject p) {
            String type = s(p, "msg_type");
            String key = s(p, "msg_key");
            if (qid.isEmpty()) {
                String q = "100".equals(type) ? registered(s(p, "qid")) : null;
                String code = !"100".equals(type) ? "300" : q == null ? "351" : "200";
                if (q == null) {
                    send(obj("msg_type", code, "msg_key", key, "result_code", code, "error_msg",
                            "300".equals(code) ? "sign in first" : "qid not registered: " + s(p, "qid")));
                    log("sign-in refused (" + code + "): msg_type " + type + ", qid " + s(p, "qid"));
                    return false;
                }
                qid = q;
                device = s(p, "device_code");
                conns.add(this);
                Map<String, JsonObject> offline = pending(qid);
                send(obj("msg_type", "200", "msg_key", key, "msg_version", "2.0.0", "result_code", "200", "reg_yn", "Y",
                        "offline_msg_count", offline.size(), "gmt", now()));
                log("sign-in of " + qid + " (device " + device + ", " + s(p, "os") + " " + s(p, "app_version") + "): 200, "
                        + offline.size() + " offline messages");
                if (!offline.isEmpty()) deliver(new ArrayList<>(offline.values()));
            } else if ("400".equals(type)) {
                send(obj("msg_type", "200", "msg_key", key, "msg_version", "2.0.0", "gmt", now()));
                log("alive check " + key + " of " + qid + ": 200");
            } else if ("112".equals(type)) {
                List<String> keys = list(p, "msg_body");
                pending(qid).keySet().removeAll(keys);
                log("receive ack of " + qid + ": " + keys);
            } else if ("130".equals(type)) {
                message(key, s(p, "msg"), list(p, "to_client_list"));
            } else {
                log("unknown msg_type " + type + " from " + qid);
            }
            return true;
        }

        /** A sent message: to the other members of its room ("r" of its body) and of its to_client_list. */
        private void message(String key, String msg, List<String> toClients) {
            JsonObject body;
            try {
                body = JsonParser.parseString(msg).getAsJsonObject();
            } catch (RuntimeException e) {
                body = null;
            }
            if (key.isEmpty() || body == null) {
                send(obj("msg_type", "131", "msg_key", key, "result_code", "300", "error_msg", "no message key or body", "gmt", now()));
                log("message " + key + " of " + qid + ": 131/300");
                return;
            }
            String room = s(body, "r");
            Set<String> to = new LinkedHashSet<>(toClients);
            for (String d : cat.set(rooms, room)) if (cat.qids.containsKey(d)) to.add(cat.qids.get(d));
            to.remove(qid);
            JsonObject entry = obj("msg", msg, "msg_key", key);
            for (String q : to) pending(q).put(key, entry);
            send(obj("msg_type", "131", "msg_key", key, "msg_version", "2.0.0", "result_code", "200", "gmt", now()));
            List<String> delivered = new ArrayList<>();
            for (Conn c : conns) {
                if (c != this && to.contains(c.qid) && c.deliver(List.of(entry))) delivered.add(c.qid);
            }
            log("message " + key + " of " + qid + " to room " + room + ": 131/200 to the sender, delivered (111) to "
                    + delivered + " of " + to);
        }

        boolean deliver(List<JsonObject> bodies) {
            JsonArray list = new JsonArray();
            for (JsonObject b : bodies) list.add(b);
            return send(obj("msg_type", "111", "msg_version", "2.0.0", "msg_body", list, "gmt", now()));
        }

        boolean send(JsonObject packet) {
            byte[] body = packet.toString().getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.write("QPS".getBytes(StandardCharsets.UTF_8));
                    out.writeInt(body.length);
                    out.write(body);
                    out.flush();
                    return true;
                } catch (IOException e) {
                    close();
                    return false;
                }
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
