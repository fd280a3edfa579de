/*
 * SUSTITUTO del servicio de juegos (inicio de sesion y partidas por turnos): no es el servidor
 * real, que no se reconstruye. Cada partida es un fichero en una carpeta que comparten todos los
 * juegos de esta maquina (propiedad del sistema "asalto.partidas", por defecto ./partidas), asi
 * que dos ventanas con dos nombres juegan entre si.
 */
package com.me.AsaltoV1.servicio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public class ServicioPartidas {

	/** Una partida: sus dos asientos (rival vacio: abierto), de quien es el turno, contador y datos. */
	public static class Partida {
		public String id, creador, rival, turnoDe, datos;
		public int contador;
	}

	private final File carpeta = new File(System.getProperty("asalto.partidas", "partidas"));

	public ServicioPartidas() {
		carpeta.mkdirs();
	}

	/** Inicio de sesion: cualquier nombre no vacio. */
	public boolean conecta(String jugador) {
		return jugador != null && !jugador.isEmpty();
	}

	/** Nueva partida con el turno en el creador; rival null deja el asiento abierto. */
	public synchronized Partida crea(String jugador, String rival) {
		FileLock cerrojo = cierra();
		try {
			long n = 1;
			for (File f : ficheros()) n = Math.max(n, numero(f) + 1);
			Partida p = new Partida();
			p.id = Long.toString(n);
			p.creador = jugador;
			p.rival = rival == null ? "" : rival;
			p.turnoDe = jugador;
			p.datos = "";
			guarda(p);
			return p;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			suelta(cerrojo);
		}
	}

	/** Ocupa el asiento abierto de una partida de otro cuyo turno lo espera; null si no hay. */
	public synchronized Partida uneAbierta(String jugador) {
		FileLock cerrojo = cierra();
		try {
			for (File f : ficheros()) {
				Partida p = lee(id(f));
				if (p != null && p.rival.isEmpty() && p.turnoDe.isEmpty() && !p.creador.equals(jugador)) {
					p.rival = jugador;
					p.turnoDe = jugador;
					guarda(p);
					return p;
				}
			}
			return null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			suelta(cerrojo);
		}
	}

	/** La partida mas nueva en la que juega el jugador; null si no tiene. */
	public Partida ultima(String jugador) {
		Partida ultima = null;
		for (File f : ficheros()) {
			Partida p = lee(id(f));
			if (p != null && (p.creador.equals(jugador) || p.rival.equals(jugador))
					&& (ultima == null || Long.parseLong(p.id) > Long.parseLong(ultima.id)))
				ultima = p;
		}
		return ultima;
	}

	/** Vuelve a leer la partida; null si su fichero ya no esta (cancelada). */
	public Partida lee(String id) {
		Properties d = new Properties();
		try (InputStream in = new FileInputStream(new File(carpeta, id + ".partida"))) {
			d.load(in);
		} catch (java.io.FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Partida p = new Partida();
		p.id = id;
		p.creador = d.getProperty("creador");
		p.rival = d.getProperty("rival");
		p.turnoDe = d.getProperty("turnoDe");
		p.datos = d.getProperty("datos");
		p.contador = Integer.parseInt(d.getProperty("contador"));
		return p;
	}

	/** Guarda los datos del turno, suma uno al contador y pasa el turno al otro asiento. */
	public synchronized void juega(Partida p, String jugador, String datos) {
		FileLock cerrojo = cierra();
		try {
			Partida actual = lee(p.id);
			if (actual == null) return;
			actual.datos = datos;
			actual.contador++;
			actual.turnoDe = jugador.equals(actual.creador) ? actual.rival : actual.creador;
			guarda(actual);
			p.contador = actual.contador;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			suelta(cerrojo);
		}
	}

	private void guarda(Partida p) throws IOException {
		Properties d = new Properties();
		d.setProperty("creador", p.creador);
		d.setProperty("rival", p.rival);
		d.setProperty("turnoDe", p.turnoDe);
		d.setProperty("datos", p.datos);
		d.setProperty("contador", Integer.toString(p.contador));
		File tmp = new File(carpeta, p.id + ".tmp");
		try (OutputStream out = new FileOutputStream(tmp)) {
			d.store(out, null);
		}
		Files.move(tmp.toPath(), new File(carpeta, p.id + ".partida").toPath(),
				StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	// Un cerrojo de fichero para que dos juegos no escriban a la vez.
	private FileLock cierra() {
		try {
			return new RandomAccessFile(new File(carpeta, "cerrojo"), "rw").getChannel().lock();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void suelta(FileLock cerrojo) {
		try {
			cerrojo.channel().close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private File[] ficheros() {
		File[] f = carpeta.listFiles((dir, nombre) -> nombre.endsWith(".partida"));
		return f == null ? new File[0] : f;
	}

	private static String id(File f) {
		return f.getName().substring(0, f.getName().length() - ".partida".length());
	}

	private static long numero(File f) {
		return Long.parseLong(id(f));
	}
}
