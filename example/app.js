var atfsys = require('uk.me.thepotters.atf.sys');
for (var i = 0; i < 6; i++) {
	atfsys.OptimiseMemory();
}
atfsys.KillMyProcess();
