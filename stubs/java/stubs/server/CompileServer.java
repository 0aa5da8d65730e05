// Stand-in for the four remote compile servers the app calls (CodeEdit's server 1, 2, 3 and 4):
// one local HTTP server on the loopback address that serves their four request shapes and really
// compiles and runs the code with the tools this machine has (python3, javac/java, gcc, g++,
// node, bash). Other languages get a plain "not available" message. JDK only, no android.*.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

/**
 * Endpoints: POST /s1/compile (form: language id, code, input, args), POST /s2/execute (JSON:
 * language, versionIndex, input, code), POST /s3/runs (form: source_code, language, api_key, input)
 * and GET /s3/runs/&lt;id&gt;, POST /s4/run (JSON: properties.language, stdin, files[0]).
 */
public class CompileServer {
    static final int COMPILE_LIMIT_S = 10, RUN_LIMIT_S = 10, OUTPUT_CAP = 64 * 1024;

    private final HttpServer server;
    private final ExecutorService pool;
    /** Server 3 runs by id: the "running" answer until the run ends, then the completed one. */
    private final Map<String, String> runs = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    private CompileServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port, see getPort) and returns it. */
    public static CompileServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "compile-server");
            t.setDaemon(true);
            return t;
        });
        CompileServer cs = new CompileServer(http, pool);
        http.createContext("/", cs::handle);
        http.setExecutor(pool);
        http.start();
        return cs;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        CompileServer cs = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Compile server listening on http://"
                + cs.server.getAddress().getAddress().getHostAddress() + ":" + cs.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            boolean post = method.equals("POST");
            String body = post ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
            if (post && path.equals("/s1/compile")) {
                send(ex, 200, server1(form(body)));
            } else if (post && path.equals("/s2/execute")) {
                send(ex, 200, server2(asMap(Json.parse(body))));
            } else if (post && path.equals("/s3/runs")) {
                send(ex, 200, server3(form(body)));
            } else if (method.equals("GET") && path.startsWith("/s3/runs/")) {
                String run = runs.get(path.substring("/s3/runs/".length()));
                send(ex, run == null ? 404 : 200, run == null ? obj("error", "Unknown run id") : run);
            } else if (post && path.equals("/s4/run")) {
                send(ex, 200, server4(asMap(asMap(Json.parse(body)).get("properties"))));
            } else {
                send(ex, 404, obj("error", "No such endpoint: " + method + " " + path));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, obj("error", "Bad request: " + e.getMessage()));
        } catch (Exception e) {
            send(ex, 500, obj("error", e.toString()));
        } finally {
            ex.close();
        }
    }

    /** Server 1: numeric language id of the app's server-1 list. The "args" field is ignored. */
    private String server1(Map<String, String> f) {
        String id = f.getOrDefault("language", "").trim();
        String key = switch (id) {
            case "4" -> "java";
            case "6", "26" -> "c";
            case "7", "27" -> "cpp";
            case "17", "23" -> "js";
            case "24" -> "python3";
            case "38" -> "bash";
            default -> null;
        };
        // C and C++ sources get the file names the app's compile options name.
        String file = "c".equals(key) || "cpp".equals(key) ? "source_file." + key : null;
        Run r = execute(key, "id " + id, f.getOrDefault("code", ""), f.getOrDefault("input", ""), file);
        String stats = String.format(Locale.ROOT, "Compilation time: %.2f sec, absolute running time: %.2f sec",
                r.buildMs / 1000.0, r.runMs / 1000.0);
        return obj("result", r.out, "errors", r.buildErr + r.err, "warnings", r.warnings, "stats", stats);
    }

    /** Server 2: a CodeEdit server-2 name after its split, with its version. */
    private String server2(Map<String, Object> j) {
        String name = str(j, "language"), version = str(j, "versionIndex");
        String key = switch (name) {
            case "c", "java" -> name;
            case "c++" -> "cpp";
            case "c++14" -> "cpp14";
            case "c++17" -> "cpp17";
            case "python" -> version.equals("3.0") ? "python3" : null;
            case "nodejs" -> "js";
            case "shell" -> "bash";
            default -> null;
        };
        String shown = name.equals("python") ? "python 2" : name;
        Run r = execute(key, shown, str(j, "code"), str(j, "input"), null);
        return obj("output", r.out, "error", r.buildErr + r.err);
    }

    /** Server 3: starts the run in the background and answers its id with status "running". */
    private String server3(Map<String, String> f) {
        String name = f.getOrDefault("language", ""), code = f.getOrDefault("source_code", "");
        String input = f.getOrDefault("input", "");
        String key = switch (name) {
            case "bash", "c", "cpp", "java", "python3" -> name;
            case "javascript" -> "js";
            default -> null; // "python" is Python 2 on this server
        };
        String id = "run" + nextId.getAndIncrement();
        String running = obj("id", id, "status", "running");
        runs.put(id, running);
        pool.execute(() -> {
            Run r = execute(key, name.equals("python") ? "python 2" : name, code, input, null);
            runs.put(id, obj("id", id, "status", "completed", "stdout", r.out, "stderr", r.err,
                    "build_stderr", r.buildErr + r.warnings, "exit_code", r.exit,
                    "time", String.format(Locale.ROOT, "%.3f", r.runMs / 1000.0)));
        });
        return running;
    }

    /** Server 4: language name and the first file; the file's name is used as given. */
    private String server4(Map<String, Object> p) {
        String name = str(p, "language");
        Object files = p.get("files");
        if (!(files instanceof List) || ((List<?>) files).isEmpty()) throw new IllegalArgumentException("no files");
        Map<String, Object> file = asMap(((List<?>) files).get(0));
        String key = switch (name) {
            case "java", "c", "cpp", "bash" -> name;
            case "python" -> "python3";
            case "nodejs", "javascript" -> "js";
            default -> null;
        };
        Run r = execute(key, name, str(file, "content"), str(p, "stdin"), str(file, "name"));
        return obj("stdout", r.out, "stderr", r.buildErr + r.err, "executionTime", r.buildMs + r.runMs);
    }

    // ---- running programs ----

    /** Outcome of one run; buildErr holds compiler output only when the compile step failed. */
    static final class Run {
        String out = "", err = "", buildErr = "", warnings = "";
        int exit;
        long buildMs, runMs;
    }

    /** Output of one process; exit is -1 when it had to be killed. */
    record Proc(String out, String err, int exit, boolean timedOut, long ms) {
    }

    static final Pattern PUBLIC_CLASS = Pattern.compile("public\\s+(?:final\\s+|abstract\\s+)*class\\s+(\\w+)");
    static final Pattern ANY_CLASS = Pattern.compile("\\bclass\\s+(\\w+)");
    static final Pattern MAIN = Pattern.compile("static\\s+void\\s+main\\s*\\(");
    static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.-]*");

    static Run missing(Run r, String language) {
        r.err = "Language " + language + " is not available on this server.";
        return r;
    }

    static String timeLimit(String step, int seconds) {
        return step + " stopped: time limit of " + seconds + " s exceeded.\n";
    }

    /**
     * Compiles (if needed) and runs the code in a fresh temporary directory, which is deleted
     * afterwards. key is one of python3, java, c, cpp, cpp14, cpp17, js, bash, or null for a
     * language this server lacks; shown is the name used in messages.
     */
    static Run execute(String key, String shown, String code, String input, String fileName) {
        Run r = new Run();
        r.exit = 1;
        if (key == null) return missing(r, shown);
        if (fileName != null && !SAFE_NAME.matcher(fileName).matches()) fileName = null;
        Path dir = null;
        try {
            dir = Files.createTempDirectory("compile-stub");
            String exe = dir.resolve("a.out").toString(), src;
            List<String> build = null, run;
            switch (key) {
                case "python3" -> { src = or(fileName, "main.py"); run = List.of("python3", src); }
                case "js" -> { src = or(fileName, "main.js"); run = List.of("node", src); }
                case "bash" -> { src = or(fileName, "main.sh"); run = List.of("bash", src); }
                case "c" -> {
                    src = or(fileName, "main.c");
                    build = List.of("gcc", "-Wall", "-o", "a.out", src, "-lm");
                    run = List.of(exe);
                }
                case "java" -> {
                    String mainClass = javaMainClass(code);
                    String fileClass = fileName != null && fileName.endsWith(".java")
                            ? fileName.substring(0, fileName.length() - 5) : javaFileClass(code, mainClass);
                    src = fileClass + ".java";
                    build = List.of("javac", "-encoding", "UTF-8", "-d", ".", src);
                    run = List.of("java", "-cp", ".", mainClass != null ? mainClass : fileClass);
                }
                default -> { // cpp, cpp14, cpp17
                    src = or(fileName, "main.cpp");
                    build = new ArrayList<>(List.of("g++", "-Wall", "-o", "a.out", src));
                    if (!key.equals("cpp")) build.add(1, "-std=c++" + key.substring(3));
                    run = List.of(exe);
                }
            }
            Files.writeString(dir.resolve(src), code);
            File stdin = dir.resolve(".stdin").toFile();
            Files.writeString(stdin.toPath(), input);
            if (build != null) {
                Proc b = exec(dir, build, stdin, COMPILE_LIMIT_S);
                if (b == null) return missing(r, shown);
                r.buildMs = b.ms();
                if (b.timedOut() || b.exit() != 0) {
                    r.buildErr = b.err() + b.out() + (b.timedOut() ? timeLimit("Compilation", COMPILE_LIMIT_S) : "");
                    r.exit = b.exit();
                    return r;
                }
                r.warnings = b.err() + b.out();
            }
            Proc p = exec(dir, run, stdin, RUN_LIMIT_S);
            if (p == null) return missing(r, shown);
            r.out = p.out();
            r.err = p.err() + (p.timedOut() ? timeLimit("Program", RUN_LIMIT_S) : "");
            r.exit = p.exit();
            r.runMs = p.ms();
        } catch (IOException | InterruptedException e) {
            r.err = "Server error: " + e.getMessage();
        } finally {
            if (dir != null) { // messages name the source file without the temporary directory
                String prefix = dir + File.separator;
                r.err = r.err.replace(prefix, "");
                r.buildErr = r.buildErr.replace(prefix, "");
                r.warnings = r.warnings.replace(prefix, "");
            }
            delete(dir);
        }
        return r;
    }

    /** Runs cmd in dir with stdin from a file; null when the program cannot be started. */
    static Proc exec(Path dir, List<String> cmd, File stdin, int limitSeconds) throws InterruptedException {
        long t0 = System.nanoTime();
        Process process;
        try {
            process = new ProcessBuilder(cmd).directory(dir.toFile()).redirectInput(stdin).start();
        } catch (IOException e) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        Thread po = pump(process.getInputStream(), out), pe = pump(process.getErrorStream(), err);
        boolean timedOut = true;
        try {
            timedOut = !process.waitFor(limitSeconds, TimeUnit.SECONDS);
        } finally { // also reached when stop() interrupts this thread
            if (timedOut) {
                process.descendants().forEach(ProcessHandle::destroyForcibly);
                process.destroyForcibly();
            }
        }
        long ms = (System.nanoTime() - t0) / 1_000_000;
        if (timedOut) process.waitFor();
        po.join(2000);
        pe.join(2000);
        return new Proc(text(out), text(err), timedOut ? -1 : process.exitValue(), timedOut, ms);
    }

    /** Copies a stream into buf on its own thread, keeping at most OUTPUT_CAP bytes (+1 marks a cut). */
    static Thread pump(InputStream in, ByteArrayOutputStream buf) {
        Thread t = new Thread(() -> {
            byte[] b = new byte[8192];
            try (in) {
                for (int n; (n = in.read(b)) > 0; ) {
                    synchronized (buf) {
                        buf.write(b, 0, Math.max(0, Math.min(n, OUTPUT_CAP + 1 - buf.size())));
                    }
                }
            } catch (IOException ignored) {
                // the process was killed
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    static String text(ByteArrayOutputStream buf) {
        synchronized (buf) {
            byte[] b = buf.toByteArray();
            if (b.length <= OUTPUT_CAP) return new String(b, StandardCharsets.UTF_8);
            return new String(b, 0, OUTPUT_CAP, StandardCharsets.UTF_8) + "\n[output cut at " + OUTPUT_CAP + " bytes]\n";
        }
    }

    /** The class declaring main, or null. */
    static String javaMainClass(String code) {
        List<MatchResult> classes = ANY_CLASS.matcher(code).results().toList();
        for (int i = 0; i < classes.size(); i++) {
            int end = i + 1 < classes.size() ? classes.get(i + 1).start() : code.length();
            if (MAIN.matcher(code).region(classes.get(i).end(), end).find()) return classes.get(i).group(1);
        }
        return null;
    }

    /** The file name a Java source needs: its public class, else the main class, else Main. */
    static String javaFileClass(String code, String mainClass) {
        var m = PUBLIC_CLASS.matcher(code);
        return m.find() ? m.group(1) : mainClass != null ? mainClass : "Main";
    }

    static String or(String a, String b) {
        return a != null ? a : b;
    }

    static void delete(Path dir) {
        if (dir == null) return;
        try (var files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
            // left for the system's temp cleaner
        }
    }

    // ---- HTTP, form and JSON helpers ----

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String part : body.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) throw new IllegalArgumentException("JSON object expected");
        return (Map<String, Object>) o;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** A flat JSON object from key, value pairs; Number values stay numbers, others become strings. */
    static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            sb.append(quote((String) kv[i])).append(':');
            sb.append(kv[i + 1] instanceof Number ? kv[i + 1].toString() : quote(String.valueOf(kv[i + 1])));
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"', '\\' -> sb.append('\\').append(c);
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    /** Minimal JSON reader: objects become maps, arrays lists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            if (p.peek() != 0) throw p.fail();
            return v;
        }

        /** Skips white space and returns the next char, 0 at the end. */
        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private boolean eat(char c) {
            if (peek() != c) return false;
            i++;
            return true;
        }

        private Object value() {
            if (eat('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do {
                    String k = string();
                    if (!eat(':')) throw fail();
                    m.put(k, value());
                } while (eat(','));
                if (!eat('}')) throw fail();
                return m;
            }
            if (eat('[')) {
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                if (!eat(']')) throw fail();
                return l;
            }
            if (peek() == '"') return string();
            for (String w : new String[]{"true", "false", "null"}) {
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            try {
                return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : Double.valueOf(num);
            } catch (NumberFormatException e) {
                throw fail();
            }
        }

        private String string() {
            if (!eat('"')) throw fail();
            StringBuilder sb = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\' || i >= s.length()) {
                    sb.append(c);
                } else if (s.charAt(i) == 'u' && i + 5 <= s.length()) {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else { // \n \t \r \b \f, any other escaped char stands for itself
                    int k = "ntrbf".indexOf(s.charAt(i));
                    sb.append(k >= 0 ? "\n\t\r\b\f".charAt(k) : s.charAt(i));
                    i++;
                }
            }
            throw fail();
        }

        private IllegalArgumentException fail() {
            return new IllegalArgumentException("invalid JSON at offset " + i);
        }
    }
}
