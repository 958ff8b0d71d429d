-- Stand-in of the host ERP's database: the tables the prepaid module reads, two functions, and the
-- reference rows the host needs to run. It can be run again: nothing made earlier is changed.
create table if not exists item (itemid varchar(20) primary key, itemdesc varchar(100), itemtype varchar(10),
  unit varchar(10), price numeric(18,2) default 0, ispurc boolean default false, issale boolean default false,
  isstock boolean default false, ismfg boolean default false, isasm boolean default false, accinv varchar(20));
create table if not exists bp (bpid varchar(20) primary key, bpname varchar(100), ardays smallint default 0);
create table if not exists srep (srepid varchar(20) primary key, srepname varchar(100));
create table if not exists acc (accid varchar(20) primary key, accname varchar(100));
create table if not exists defa (defaid varchar(20) primary key, defaval varchar(100));
create table if not exists reg (regid varchar(30) primary key, regval text);
create table if not exists crc (crcid varchar(5) primary key, crcname varchar(50), crcsymbol varchar(5));
create table if not exists branch (branchid varchar(10) primary key, branchname varchar(50));
create table if not exists sale (saleno varchar(30) primary key, saledate date, custid varchar(20),
  srepid varchar(20), crcid varchar(5), excrate numeric(18,4), branchid varchar(10), duedays smallint,
  taxid varchar(10), taxinc boolean, istaxed boolean, note text, subtotal numeric(18,2), discexp varchar(30),
  discamt numeric(18,2), taxamt numeric(18,2), freight numeric(18,2), others numeric(18,2), total numeric(18,2),
  saletype varchar(5), isprepaid boolean default false, isvoid boolean default false, billto text, crtby varchar(20));
create table if not exists saled (saleno varchar(30), saledno smallint, itemid varchar(20), itemdesc varchar(100),
  qty numeric(18,4), unit varchar(10), listprice numeric(18,2), discexp varchar(30), discamt numeric(18,2),
  totaldiscamt numeric(18,2), taxid varchar(10), taxableamt numeric(18,2), taxamt numeric(18,2),
  totaltaxamt numeric(18,2), basetotaltaxamt numeric(18,2), basftotaltaxamt numeric(18,2),
  subtotal numeric(18,2), basesubtotal numeric(18,2), srepid varchar(20), primary key (saleno, saledno));
create sequence if not exists saleno_seq;

create or replace function fbpname(varchar) returns varchar as
  'select bpname from bp where bpid = $1' language sql stable;
create or replace function fitemdesc(varchar) returns varchar as
  'select itemdesc from item where itemid = $1' language sql stable;

insert into crc values ('IDR', 'Rupiah', 'Rp') on conflict do nothing;
insert into branch values ('PST', 'Pusat') on conflict do nothing;
insert into acc values ('1-1400', 'Uang Muka Prepaid'), ('1-1300', 'Persediaan Barang') on conflict do nothing;
insert into defa values ('PREPAID', '1-1400') on conflict do nothing;
insert into reg values ('AUTO_SREP', '0'), ('AUTONO_LOCK', 'false'), ('SALE_TAXINC_RO', 'true'),
  ('TAXINC_ENB', 'false'), ('SALE_EDIT_ENB', 'false'), ('RPRINT_ENABLED', 'false'), ('RPRINT_DEFAULT', '0'),
  ('PRNTDLG_ENABLED', 'false'), ('DUEDAYS', '30'), ('SALE_DISC_LOCK', 'true'), ('USE_CASHIER', '0'),
  ('SALE_RPT', E'FAKTUR PENJUALAN {saleno}\nTanggal : {saledate}\nCustomer: {custid} {bpname}\n'
    '----------------------------------------\n{SALED_RPT}{SALEBNS_RPT}'
    '----------------------------------------\nSubtotal: {subtotal}\nDiskon  : {discamt}\nPajak   : {taxamt}\nTotal   : {total}\n'),
  ('SALED_RPT', E'{itemid} {itemdesc}  {qty} x {listprice} = {subtotal}\n'),
  ('SALEBNS_RPT', E'Bonus: {itemid} {itemdesc} {qty}\n')
  on conflict do nothing;
