/*
 * Checks the board rules through taps: placing pieces from the dice on the entry row, the
 * six-piece limit, moving and then attacking within each piece's reach, the wall, and what travels
 * in the board text. beto, a new Main for every test, supplies the opposing board, so ana starts
 * as attacker or defender against chosen pieces.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class TableroTest extends JuegoDeAna {

	private Main rival;

	@Before
	public void conRival() {
		rival = new Main("beto", null);
	}

	// Crea la partida, envia un turno vacio y el rival contesta con estas piezas: juega Atacante.
	private void comoAtacante(String... piezas) throws Exception {
		// Creating and sending first makes ana the creator, hence Atacante, with her turn back at
		// counter 2 after beto's answer.
		jugarAleatorio();
		toca(263, 656);
		rival.JugarRandomPlayer();
		rival.onDoneClicked(tablero("Defensor", false, piezas));
		esperaMiTurno();
	}

	// Se une a la partida que el rival abrio con estas piezas: juega Defensor.
	private void comoDefensor(String... piezas) throws Exception {
		// beto creates first, so jugarAleatorio joins his game and ana defends at counter 1.
		rival.JugarRandomPlayer();
		rival.onDoneClicked(tablero("Atacante", false, piezas));
		jugarAleatorio();
	}

	private PosicionListener casilla(int f, int c) {
		return partida.tablero.casillasListener[f][c];
	}

	private String ultimo() {
		return main.llamadas.get(main.llamadas.size() - 1);
	}

	// Saca en la fila las piezas que da el dado, hasta la fase MOVER.
	private void colocaHastaMover(int fila) throws Exception {
		// Each placement takes one from dado, so the loop stops when all the dice pieces are out,
		// one per c from 0.
		for (int c = 0; partida.dado > 0; c++)
			tocaCasilla(fila, c);
		assertEquals("FASE: MOVER", ultimo());
	}

	@Test
	public void elAtacanteSacaLasPiezasDelDadoEnSuFilaDeEntrada() throws Exception {
		comoAtacante();
		int dado = partida.dado;
		assertTrue(dado >= 1 && dado <= 3);
		// Rows 0 and 1 are refused for the attacker and row 4 is not its first row; only row 7
		// takes a piece.
		tocaCasilla(0, 0);
		assertEquals("Coloca el Arma en otra linea.", ultimo());
		tocaCasilla(1, 0);
		assertEquals("Coloca el Arma en otra linea.", ultimo());
		tocaCasilla(4, 0);
		assertEquals("FASE SACAR: coloca el Arma en primera linea.", ultimo());
		// Selects the Caballo, which is placed with life 40.
		toca(1216, 420);
		tocaCasilla(7, 4);
		assertEquals("Caballo", casilla(7, 4).guardado);
		assertEquals(40, casilla(7, 4).vida);
		assertEquals(dado - 1, partida.dado);
		colocaHastaMover(7);
		// All the dice went into placing, so the attacker's count equals the roll.
		assertEquals(dado, partida.nArmasAtacante);
		// In MOVER a tap on an own piece picks it up to move.
		tocaCasilla(7, 4);
		assertEquals("Caballo", partida.guardadoMovida);
	}

	@Test
	public void elDefensorSacaEnLaFilaCero() throws Exception {
		comoDefensor();
		// The defender's first row is 0, and its pieces carry Izq in their names.
		tocaCasilla(7, 0);
		assertEquals("FASE SACAR: coloca el Arma en primera linea.", ultimo());
		tocaCasilla(1, 0);
		assertEquals("Coloca el Arma en otra linea.", ultimo());
		// The second button selects Guerrero2, which the defender places as Guerrero2Izq.
		toca(1216, 538);
		tocaCasilla(0, 0);
		assertEquals("Guerrero2Izq", casilla(0, 0).guardado);
		assertEquals(1, partida.nArmasDefensor);
	}

	@Test
	public void noSeSacanMasDeSeisPiezas() throws Exception {
		// Six attacker pieces are already on the board: a new one is refused and the remaining
		// dice are dropped.
		comoAtacante("7,0,Guerrero$20", "7,1,Guerrero$20", "6,0,Guerrero$20", "6,1,Guerrero$20", "6,2,Guerrero$20", "6,3,Guerrero$20");
		tocaCasilla(7, 4);
		assertEquals("FASE SACAR: n\u00ba de Armas sobrepasado.", ultimo());
		assertEquals("-", casilla(7, 4).guardado);
		assertEquals(0, partida.dado);
	}

	@Test
	public void cadaPiezaMueveYLuegoAtacaEnSuAlcance() throws Exception {
		// Two defender pieces, so removing one leaves nArmasDefensor at 1.
		comoAtacante("6,0,Guerrero$20", "6,2,Guerrero2$25", "3,0,GuerreroIzq$3", "2,2,CaballoIzq$40");
		toca(1216, 420);
		colocaHastaMover(7);
		// Sin mover antes no se ataca.
		tocaCasilla(3, 0);
		assertEquals(3, casilla(3, 0).vida);
		// Guerrero: mueve 2 y ataca a 1; la pieza a 0 sale del tablero.
		tocaCasilla(6, 0);
		// (3,1) is three rows from (6,0) and is refused; (4,0), two rows away, is accepted.
		tocaCasilla(3, 1);
		assertEquals("-", casilla(3, 1).guardado);
		tocaCasilla(4, 0);
		assertEquals("Guerrero", casilla(4, 0).guardado);
		tocaCasilla(3, 0);
		// The defender piece with life 3 is removed by one attack.
		assertEquals("-", casilla(3, 0).guardado);
		assertEquals(1, partida.nArmasDefensor);
		// Guerrero2 ataca a 3.
		tocaCasilla(6, 2);
		tocaCasilla(4, 2);
		tocaCasilla(2, 2);
		// One Guerrero2 attack from (4,2), two rows away, takes the Caballo from 40 to 35.
		assertEquals(35, casilla(2, 2).vida);
		// Caballo: mueve 7 y ataca solo a 1.
		tocaCasilla(7, 0);
		tocaCasilla(2, 0);
		assertEquals("Caballo", casilla(2, 0).guardado);
		tocaCasilla(2, 2);
		// From (2,0) the target at (2,2) is out of the Caballo's reach, so its life stays 35.
		assertEquals(35, casilla(2, 2).vida);
		assertFalse(partida.Ataque);
	}

	@Test
	public void elDefensorNoDanaSuMuralla() throws Exception {
		comoDefensor();
		// The defender places in row 0, picks a piece and then taps its own wall.
		colocaHastaMover(0);
		tocaCasilla(0, 0);
		tocaCasilla(0, 0);
		tocaCasilla(1, 0);
		assertEquals(Tabla.maxVidaMuralla, casilla(1, 0).vida);
		assertFalse(partida.heGanado);
	}

	@Test
	public void elAtacanteQueDerribaLaMurallaGana() throws Exception {
		// A wall with life 1 at (1,2) falls to a single attack.
		comoAtacante("3,2,Guerrero$20", "1,2,Muralla$1");
		colocaHastaMover(7);
		tocaCasilla(3, 2);
		tocaCasilla(2, 2);
		tocaCasilla(1, 2);
		assertTrue(partida.heGanado);
		// The fallen wall keeps its name on the board.
		assertEquals("Muralla", casilla(1, 2).guardado);
		assertTrue(muestra("FUEGO2.png"));
		// Sending after the win shows the win screen, and the board text tells beto through ganado
		// = true.
		toca(263, 656);
		assertTrue(muestra("HASGANADOboton.png"));
		rival.CheckGameLOAD();
		assertTrue(rival.getProtocolo().endsWith(";true;"));
	}

	@Test
	public void elTableroViajaConSusMurallasVidasRolYCuentas() throws Exception {
		jugarAleatorio();
		toca(1216, 538);
		tocaCasilla(7, 3);
		toca(263, 656);
		rival.JugarRandomPlayer();
		String enviado = rival.getProtocolo();
		// Cells 5 to 9 carry the wall as Muralla$5; the Guerrero2 placed at (7, 3) is cell 38,
		// followed by the empty 39, then role Atacante, one attacker piece, no defender and no
		// win.
		assertTrue(enviado.startsWith("-$0;-$0;-$0;-$0;-$0;Muralla$5;Muralla$5;Muralla$5;Muralla$5;Muralla$5;-$0;"));
		assertTrue(enviado.endsWith(";Guerrero2$25;-$0;Atacante;1;0;false;"));
		// Swapping only the role sends ana's own board back to her as beto's answer.
		rival.onDoneClicked(enviado.replace("Atacante;", "Defensor;"));
		esperaMiTurno();
		assertEquals("Guerrero2", casilla(7, 3).guardado);
		assertEquals(25, casilla(7, 3).vida);
		assertEquals("Muralla", casilla(1, 4).guardado);
		assertEquals(Tabla.maxVidaMuralla, casilla(1, 4).vida);
		assertEquals("Atacante", partida.rol);
		assertEquals(1, partida.nArmasAtacante);
	}
}
