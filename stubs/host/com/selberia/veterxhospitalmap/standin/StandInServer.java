/*
 * Stand-in for the web services this app calls and can't reach here (the version, hospital and
 * address services, the geocoding XML service and the place search): one small server on the
 * JDK's own HTTP server, on loopback, answering from its own made-up data in stubs/data/standin.
 * Point the app at it with the system property veterx.server (see HttpComm).
 */
package com.selberia.veterxhospitalmap.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

	/** One line of hospitals.tsv. */
	public static class Hospital {
		public String name, address, tel, chief, sido, gungu;
		public double lat, lng;
	}

	private final HttpServer server;
	private final String latestVersion;

	/** Starts on the given loopback port (0: any free one); a null latestVersion takes the data's. */
	public StandInServer(int port, String latestVersion) throws IOException {
		this.latestVersion = latestVersion;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		route("/update/v1/version", this::version);
		route("/address/v1/internal/hospital", this::hospitals);
		route("/address/v1/internal/hospital/search", this::addresses);
		route("/maps/api/geocode/xml", this::geocode);
		route("/maps", this::placeSearch);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private interface Service {
		String answer(Map<String, String> query, HttpExchange exchange) throws IOException;
	}

	private void route(String path, Service service) {
		server.createContext(path, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// A context also takes longer paths; only its own path is served.
				String body = exchange.getRequestURI().getPath().equals(path)
						? service.answer(query(exchange.getRequestURI().getRawQuery()), exchange) : null;
				exchange.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/xml; charset=UTF-8"));
				String type = exchange.getResponseHeaders().getFirst("Content-Type");
				// XML goes out one tag a line, as an indenting server writes it.
				if (body != null && type.startsWith("application/xml")) {
					body = body.replace("><", ">\n<");
				}
				byte[] bytes = body == null ? new byte[0]
						: body.getBytes(Charset.forName(type.substring(type.indexOf("charset=") + 8)));
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			}
		});
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private String version(Map<String, String> q, HttpExchange exchange) throws IOException {
		String version = latestVersion;
		for (String[] row : rows("versions.tsv")) {
			if (version == null && row[0].equals(q.get("type"))) {
				version = row[1];
			}
		}
		return version == null ? null : "<GetLastestVersionResponse><Type>" + xml(q.get("type"))
				+ "</Type><LatestVersion>" + xml(version) + "</LatestVersion></GetLastestVersionResponse>";
	}

	private String hospitals(Map<String, String> q, HttpExchange exchange) throws IOException {
		List<Hospital> found = new ArrayList<Hospital>();
		String sido = q.getOrDefault("sido", ""), gungu = q.getOrDefault("gungu", "");
		for (Hospital h : hospitals()) {
			if ("true".equals(q.get("all")) || (h.sido.equals(sido) && (gungu.isEmpty() || h.gungu.equals(gungu)))) {
				found.add(h);
			}
		}
		int start = Integer.parseInt(q.getOrDefault("startindex", "1"));
		int perPage = Integer.parseInt(q.getOrDefault("countinpage", "20"));
		int from = Math.min(Math.max(start, 1) - 1, found.size());
		int to = Math.min(from + perPage, found.size());
		StringBuilder sb = new StringBuilder("<GetHospitalResponse><Queries>");
		sb.append(page("Request", found.size(), to - from, start));
		sb.append(page("NextPage", found.size(), Math.min(perPage, found.size() - to), to + 1));
		sb.append("</Queries>");
		for (Hospital h : found.subList(from, to)) {
			sb.append("<Hospitals><Name>").append(xml(h.name)).append("</Name><Address>").append(xml(h.address))
					.append("</Address><Tel>").append(xml(h.tel)).append("</Tel><Chief>").append(xml(h.chief))
					.append("</Chief></Hospitals>");
		}
		return sb.append("</GetHospitalResponse>").toString();
	}

	private static String page(String tag, int total, int count, int start) {
		return "<" + tag + "><TotalResults>" + total + "</TotalResults><Count>" + count + "</Count><StartIndex>"
				+ start + "</StartIndex></" + tag + ">";
	}

	private String addresses(Map<String, String> q, HttpExchange exchange) throws IOException {
		String sido = q.getOrDefault("sido", "");
		Set<String> entries = new LinkedHashSet<String>();
		for (Hospital h : hospitals()) {
			if (sido.isEmpty()) {
				entries.add("<SearchAddress><Sido>" + xml(h.sido) + "</Sido></SearchAddress>");
			} else if (h.sido.equals(sido) && !h.gungu.isEmpty()) {
				entries.add("<SearchAddress><Sido>" + xml(h.sido) + "</Sido><Gungu>" + xml(h.gungu) + "</Gungu></SearchAddress>");
			}
		}
		return "<GetHospitalAddressResponse>" + String.join("", entries) + "</GetHospitalAddressResponse>";
	}

	private String geocode(Map<String, String> q, HttpExchange exchange) throws IOException {
		// Answers only an exact match of a stored address, with one result that holds just
		// formatted_address and the location. The Google Geocoding XML answer also carries address
		// components, types and a viewport, and can hold several results.
		Hospital h = byAddress(q.get("address"));
		return h == null ? "<GeocodeResponse><status>ZERO_RESULTS</status></GeocodeResponse>"
				: "<GeocodeResponse><status>OK</status><result><formatted_address>" + xml(h.address)
				+ "</formatted_address><geometry><location><lat>" + h.lat + "</lat><lng>" + h.lng
				+ "</lng></location></geometry></result></GeocodeResponse>";
	}

	/** Hospitals whose name or address holds q, at most num, as JSON behind a 9-character guard. */
	private String placeSearch(Map<String, String> q, HttpExchange exchange) throws IOException {
		String words = q.getOrDefault("q", "");
		int num = Integer.parseInt(q.getOrDefault("num", "10"));
		List<String> markers = new ArrayList<String>();
		for (Hospital h : hospitals()) {
			if (markers.size() < num && !words.isEmpty() && (h.name.contains(words) || h.address.contains(words))) {
				markers.add("{\"laddr\":\"" + json(h.address) + "\",\"latlng\":{\"lat\":" + h.lat + ",\"lng\":" + h.lng + "}}");
			}
		}
		exchange.getResponseHeaders().add("Content-Type", "text/javascript; charset=EUC-KR");
		return "while(1);{\"overlays\":{\"markers\":[" + String.join(",", markers) + "]}}";
	}

	public static Hospital byAddress(String address) throws IOException {
		for (Hospital h : hospitals()) {
			if (h.address.equals(address)) {
				return h;
			}
		}
		return null;
	}

	public static List<Hospital> hospitals() throws IOException {
		List<Hospital> list = new ArrayList<Hospital>();
		for (String[] row : rows("hospitals.tsv")) {
			Hospital h = new Hospital();
			h.name = row[0];
			h.address = row[1];
			h.tel = row[2];
			h.chief = row[3];
			h.sido = row[4];
			h.gungu = row[5];
			h.lat = Double.parseDouble(row[6]);
			h.lng = Double.parseDouble(row[7]);
			list.add(h);
		}
		return list;
	}

	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				StandInServer.class.getResourceAsStream("/standin/" + file), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				if (!line.startsWith("#")) {
					rows.add(line.split("\t", -1));
				}
			}
		}
		return rows;
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
