// Stand-in for a Bukkit server's launcher: starts the stand-in server, which loads the plug-in from
// the class path, and plays each line of standard input as a console line until its end.
package org.bukkit.craftbukkit;

import java.util.Scanner;

import org.bukkit.Server;

public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			server.console(input.nextLine());
		}
		server.stop();
	}
}
