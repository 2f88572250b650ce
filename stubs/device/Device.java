// Stand-in for the rooted phone's own programs that the app calls through su; run as a
// single-file program (java Device.java MODE) by the screencap and start scripts beside it.
//   screencap   prints the screen image (the stub.screen setting in the device props file) as
//               raw screencap output: width, height, format 1 (RGBA_8888), then the pixels.
//   adbd PORT   an adbd stand-in on the loopback address: it answers CNXN without asking for a
//               key and serves "framebuffer:" (header version 2) of the same image.
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Properties;
import javax.imageio.ImageIO;

public class Device {
    static final int CNXN = 0x4e584e43, OPEN = 0x4e45504f, OKAY = 0x59414b4f, CLSE = 0x45534c43, WRTE = 0x45545257;

    public static void main(String[] args) throws Exception {
        if (args[0].equals("screencap")) {
            BufferedImage img = screen();
            ByteBuffer b = le(12).putInt(img.getWidth()).putInt(img.getHeight()).putInt(1);
            System.out.write(b.array());
            System.out.write(rgba(img));
            System.out.flush();
        } else if (args[0].equals("adbd")) {
            try (ServerSocket server = new ServerSocket(Integer.parseInt(args[1]), 5, InetAddress.getLoopbackAddress())) {
                while (true) {
                    // Connections are served one after another on this thread, so a second client
                    // waits until the first finishes, unlike a real adbd, which handles several at
                    // once.
                    try (Socket s = server.accept()) {
                        serve(new DataInputStream(s.getInputStream()), s.getOutputStream());
                    } catch (IOException e) {
                        System.err.println("adbd: " + e);
                    }
                }
            }
        }
    }

    static BufferedImage screen() throws IOException {
        Properties p = new Properties();
        String file = System.getenv("STUB_DEVICE_PROPS");
        try (Reader r = Files.newBufferedReader(Paths.get(file))) {
            p.load(r);
        }
        BufferedImage img = ImageIO.read(new File(p.getProperty("stub.screen", "")));
        if (img == null) throw new IOException("stub.screen is not an image");
        return img;
    }

    static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] rgba(BufferedImage img) {
        ByteBuffer out = ByteBuffer.allocate(img.getWidth() * img.getHeight() * 4);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int argb = img.getRGB(x, y);
                out.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
            }
        return out.array();
    }

    /**
     * Unlike a real adbd, which keeps a connection open for many streams and services, this stub
     * serves a single OPEN per connection and answers every service other than "framebuffer:" with
     * CLSE.
     */
    static void serve(DataInputStream in, OutputStream out) throws IOException {
        int[] msg = new int[3];
        read(in, msg);
        if (msg[0] != CNXN) return;
        int maxData = Math.min(msg[2], 256 * 1024);
        send(out, CNXN, 0x01000000, maxData, "device::\0".getBytes(StandardCharsets.UTF_8));
        byte[] service = read(in, msg);
        if (msg[0] != OPEN) return;
        int remote = msg[1];
        if (!new String(service, StandardCharsets.UTF_8).startsWith("framebuffer:")) {
            send(out, CLSE, 0, remote, new byte[0]);
            return;
        }
        send(out, OKAY, 1, remote, new byte[0]);
        BufferedImage img = screen();
        byte[] pixels = rgba(img);
        // version 2: bpp, colorSpace, size, width, height, then red, blue, green, alpha as offset, length
        ByteBuffer header = le(56).putInt(2).putInt(32).putInt(0).putInt(pixels.length).putInt(img.getWidth()).putInt(img.getHeight())
                .putInt(0).putInt(8).putInt(16).putInt(8).putInt(8).putInt(8).putInt(24).putInt(8);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(header.array());
        all.write(pixels);
        byte[] frame = all.toByteArray();
        for (int off = 0; off < frame.length; off += maxData) {
            byte[] chunk = java.util.Arrays.copyOfRange(frame, off, Math.min(frame.length, off + maxData));
            send(out, WRTE, 1, remote, chunk);
            do read(in, msg); while (msg[0] != OKAY && msg[0] != CLSE);
            if (msg[0] == CLSE) return;
        }
        send(out, CLSE, 1, remote, new byte[0]);
    }

    static void send(OutputStream out, int cmd, int arg0, int arg1, byte[] data) throws IOException {
        int sum = 0;
        for (byte b : data) sum += b & 0xff;
        out.write(le(24).putInt(cmd).putInt(arg0).putInt(arg1).putInt(data.length).putInt(sum).putInt(~cmd).array());
        out.write(data);
        out.flush();
    }

    static byte[] read(DataInputStream in, int[] msg) throws IOException {
        byte[] raw = new byte[24];
        in.readFully(raw);
        ByteBuffer h = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        msg[0] = h.getInt();
        msg[1] = h.getInt();
        msg[2] = h.getInt();
        byte[] data = new byte[h.getInt()];
        in.readFully(data);
        return data;
    }
}
